/*
 * Gives static access to bonitawrapService: every public static method fetches the service through
 * getService and forwards its arguments and result unchanged. getService resolves the
 * implementation once, through PortletBeanLocatorUtil under the servlet context name from
 * ClpSerializer, and caches it in a static field shared by all callers. If the located bean
 * already implements bonitawrapService it is used as is; otherwise it is wrapped in a
 * bonitawrapServiceClp. clearService empties the cache so the next call repeats the lookup.
 */
package it.norvivio.liferay.service;

import com.liferay.portal.kernel.bean.PortletBeanLocatorUtil;
import com.liferay.portal.kernel.util.ReferenceRegistry;
import com.liferay.portal.service.InvokableService;

/**
 * Provides the remote service utility for bonitawrap.
 *
 * @see bonitawrapService
 */
public class bonitawrapServiceUtil {
	/**
	 * Like every forwarding method here, this triggers the one-time lookup when it is the first
	 * call since the class loaded or since clearService.
	 */
	public static String getBeanIdentifier() {
		return getService().getBeanIdentifier();
	}

	public static void setBeanIdentifier(java.lang.String beanIdentifier) {
		getService().setBeanIdentifier(beanIdentifier);
	}

	/**
	 * The result and any Throwable pass straight through; the name and parameter type names must
	 * match a method of whichever object getService returned.
	 */
	public static java.lang.Object invokeMethod(java.lang.String name,
		java.lang.String[] parameterTypes, java.lang.Object[] arguments)
		throws java.lang.Throwable {
		return getService().invokeMethod(name, parameterTypes, arguments);
	}

	public static void bonitawrap(java.lang.String urlroot) {
		getService().bonitawrap(urlroot);
	}

	/**
	 * Forwards the three arguments in the same order; no null or empty checks happen in this
	 * class.
	 */
	public static void setAutoLogin(java.lang.String urlAutoLogin,
		java.lang.String userName, java.lang.String userPsw) {
		getService().setAutoLogin(urlAutoLogin, userName, userPsw);
	}

	public static java.lang.String getServer() {
		return getService().getServer();
	}

	public static void setServer(java.lang.String server) {
		getService().setServer(server);
	}

	public static boolean connect(java.lang.String username,
		java.lang.String password) {
		return getService().connect(username, password);
	}

	public static java.lang.String getCaseVariable(java.lang.String idCase,
		java.lang.String varName) {
		return getService().getCaseVariable(idCase, varName);
	}

	public static long createUserJson(java.lang.String datiutentejson) {
		return getService().createUserJson(datiutentejson);
	}

	public static java.lang.String getFormUrl(
		java.lang.String processInstanceId, java.lang.String taskName) {
		return getService().getFormUrl(processInstanceId, taskName);
	}

	public static java.lang.String getFormProcessBonita(
		java.lang.String processId) {
		return getService().getFormProcessBonita(processId);
	}

	public static void waitFinishTask(java.lang.String idCase,
		java.lang.String oldAssId, int numTest) {
		getService().waitFinishTask(idCase, oldAssId, numTest);
	}

	public static java.lang.String getCaseDataValue(java.lang.String caseId,
		java.lang.String fieldName) {
		return getService().getCaseDataValue(caseId, fieldName);
	}

	/**
	 * The annotation only silences the raw Map warning that comes from the interface's return
	 * type.
	 */
	@SuppressWarnings("rawtypes")
	public static java.util.Map getCaseData(java.lang.String caseId) {
		return getService().getCaseData(caseId);
	}

	@SuppressWarnings("rawtypes")
	public static java.util.Map getTaskData(java.lang.String taskId) {
		return getService().getTaskData(taskId);
	}

	public static java.lang.String executeTask(java.lang.String processName,
		java.lang.String taskId, java.lang.String taskName,
		java.lang.String version, java.lang.String jsonDati) {
		return getService().executeTask(processName, taskId, taskName,
			version, jsonDati);
	}

	public static java.lang.String finishTask(java.lang.String caseId,
		java.lang.String jsonDati) {
		return getService().finishTask(caseId, jsonDati);
	}

	public static java.lang.String getPersistanceId(java.lang.String caseId,
		java.lang.String businessDataName) {
		return getService().getPersistanceId(caseId, businessDataName);
	}

	public static java.lang.String getBusinessData(
		java.lang.String businessDataType, java.lang.String persistanceId) {
		return getService().getBusinessData(businessDataType, persistanceId);
	}

	public static boolean updateUser(long iduserPar,
		java.lang.String username, java.lang.String password,
		java.lang.String firstName, java.lang.String lastName) {
		return getService()
				   .updateUser(iduserPar, username, password, firstName, lastName);
	}

	public static void setMembership(long userId, long groupId, long roleId) {
		getService().setMembership(userId, groupId, roleId);
	}

	public static boolean enableDisableUser(long iduserPar, boolean bEnable) {
		return getService().enableDisableUser(iduserPar, bEnable);
	}

	public static long setUserProfile(java.lang.String userId,
		java.lang.String profileId) {
		return getService().setUserProfile(userId, profileId);
	}

	public static long createUser(java.lang.String username,
		java.lang.String password, java.lang.String firstName,
		java.lang.String lastName) {
		return getService().createUser(username, password, firstName, lastName);
	}

	public static java.lang.String createBusinessCardJson(
		java.lang.String datibusinesscarjson) {
		return getService().createBusinessCardJson(datibusinesscarjson);
	}

	public static java.lang.String getProcessIdByName(
		java.lang.String processName) {
		return getService().getProcessIdByName(processName);
	}

	public static java.lang.String getProcessList() {
		return getService().getProcessList();
	}

	public static java.lang.String getUserList() {
		return getService().getUserList();
	}

	/**
	 * Each of the two getMyTaskList overloads forwards to the service's matching overload, chosen
	 * at compile time by whether a user id is passed.
	 */
	public static java.lang.String getMyTaskList(long iduserPar) {
		return getService().getMyTaskList(iduserPar);
	}

	public static java.lang.String getDoneTaskList() {
		return getService().getDoneTaskList();
	}

	public static java.lang.String getMyTaskList() {
		return getService().getMyTaskList();
	}

	public static java.lang.String getProcessContract(
		java.lang.String processId) {
		return getService().getProcessContract(processId);
	}

	public static java.lang.String getToDoList() {
		return getService().getToDoList();
	}

	public static long getUseridByUsername(java.lang.String username) {
		return getService().getUseridByUsername(username);
	}

	public static java.lang.String startProcess(java.lang.String idprocesso,
		java.lang.String paramjson) {
		return getService().startProcess(idprocesso, paramjson);
	}

	public static boolean takeTask(java.lang.String taskId,
		java.lang.String userIdpar) {
		return getService().takeTask(taskId, userIdpar);
	}

	public static boolean releaseTask(java.lang.String taskId) {
		return getService().releaseTask(taskId);
	}

	public static java.lang.String getActivityList() {
		return getService().getActivityList();
	}

	public static boolean testArchived(java.lang.String jsonRetStartProcess) {
		return getService().testArchived(jsonRetStartProcess);
	}

	public static boolean testCompleted(java.lang.String jsonRetStartProcess) {
		return getService().testCompleted(jsonRetStartProcess);
	}

	public static boolean testCompletedIdCase(java.lang.String caseId) {
		return getService().testCompletedIdCase(caseId);
	}

	public static boolean updateActivityNoContract(long idactivity,
		java.lang.String datijson) {
		return getService().updateActivityNoContract(idactivity, datijson);
	}

	public static boolean endActivity(long idactivity) {
		return getService().endActivity(idactivity);
	}

	public static java.lang.String createUserPersonalDataJson(
		java.lang.String datipersonaljson) {
		return getService().createUserPersonalDataJson(datipersonaljson);
	}

	/**
	 * Each accessor from here on reads or writes through the one cached service, so any state they
	 * touch lives in the object that every caller of this class shares.
	 */
	public static long getIduser() {
		return getService().getIduser();
	}

	public static void setIduser(long iduser) {
		getService().setIduser(iduser);
	}

	public static java.lang.String getjSessionId() {
		return getService().getjSessionId();
	}

	public static void setjSessionId(java.lang.String jSessionId) {
		getService().setjSessionId(jSessionId);
	}

	public static java.lang.String getApiToken() {
		return getService().getApiToken();
	}

	public static void setApiToken(java.lang.String apiToken) {
		getService().setApiToken(apiToken);
	}

	public static java.lang.String getAutoLoginUrl() {
		return getService().getAutoLoginUrl();
	}

	public static void setAutoLoginUrl(java.lang.String autoLoginUrl) {
		getService().setAutoLoginUrl(autoLoginUrl);
	}

	public static java.lang.String getAllCookie() {
		return getService().getAllCookie();
	}

	public static void setAllCookie(java.lang.String allCookie) {
		getService().setAllCookie(allCookie);
	}

	/**
	 * Only drops the cached reference; the next getService call locates the bean again and may get
	 * a different object.
	 */
	public static void clearService() {
		_service = null;
	}

	/**
	 * Lazily resolves and caches the service; the null check means the lookup runs only while
	 * _service is null.
	 */
	public static bonitawrapService getService() {
		if (_service == null) {
			// The cast to InvokableService happens before the type test, so a located object that
			// is not an InvokableService fails here with a ClassCastException.
			InvokableService invokableService = (InvokableService)PortletBeanLocatorUtil.locate(ClpSerializer.getServletContextName(),
					bonitawrapService.class.getName());

			// When the located bean implements the interface, calls reach it with no proxy in
			// between.
			if (invokableService instanceof bonitawrapService) {
				_service = (bonitawrapService)invokableService;
			}
			else {
				// Otherwise the located InvokableService is held through a bonitawrapServiceClp
				// built around it.
				_service = new bonitawrapServiceClp(invokableService);
			}

			// Registers the static field with ReferenceRegistry by class and field name, so
			// renaming _service also means changing this string.
			ReferenceRegistry.registerReference(bonitawrapServiceUtil.class,
				"_service");
		}

		return _service;
	}

	public void setService(bonitawrapService service) {
	}

	/**
	 * Shared cache read by every static method; it stays null until getService first runs and
	 * again after clearService.
	 */
	private static bonitawrapService _service;
}
