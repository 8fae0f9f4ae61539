/*
 * Implements bonitawrapService by forwarding each call, with its arguments and result unchanged,
 * to one held delegate. The constructor sets the delegate, and either accessor pair at the end can
 * replace it later, since both read and write the same field. Because the class also implements
 * ServiceWrapper, the portal can get and set the wrapped service generically. A subclass can
 * override chosen methods and inherit the forwarding of the rest.
 */
package it.norvivio.liferay.service;

import com.liferay.portal.service.ServiceWrapper;

/**
 * Provides a wrapper for {@link bonitawrapService}.
 *
 * @see bonitawrapService
 */
public class bonitawrapServiceWrapper implements bonitawrapService,
	ServiceWrapper<bonitawrapService> {
	/**
	 * Stores the delegate with no null check; a null delegate only shows up as a
	 * NullPointerException on the first forwarded call.
	 */
	public bonitawrapServiceWrapper(bonitawrapService bonitawrapService) {
		_bonitawrapService = bonitawrapService;
	}

	/**
	 * The forwarding methods add no behaviour of their own: no validation, no caching and no
	 * exception translation.
	 */
	@Override
	public java.lang.String getBeanIdentifier() {
		return _bonitawrapService.getBeanIdentifier();
	}

	@Override
	public void setBeanIdentifier(java.lang.String beanIdentifier) {
		_bonitawrapService.setBeanIdentifier(beanIdentifier);
	}

	/**
	 * Any Throwable from the delegate reaches the caller as is; only the delegate decides which
	 * names and parameter types it accepts.
	 */
	@Override
	public java.lang.Object invokeMethod(java.lang.String name,
		java.lang.String[] parameterTypes, java.lang.Object[] arguments)
		throws java.lang.Throwable {
		return _bonitawrapService.invokeMethod(name, parameterTypes, arguments);
	}

	@Override
	public void bonitawrap(java.lang.String urlroot) {
		_bonitawrapService.bonitawrap(urlroot);
	}

	@Override
	public void setAutoLogin(java.lang.String urlAutoLogin,
		java.lang.String userName, java.lang.String userPsw) {
		_bonitawrapService.setAutoLogin(urlAutoLogin, userName, userPsw);
	}

	@Override
	public java.lang.String getServer() {
		return _bonitawrapService.getServer();
	}

	@Override
	public void setServer(java.lang.String server) {
		_bonitawrapService.setServer(server);
	}

	/**
	 * The boolean comes straight from the delegate; this class keeps no record of the connection,
	 * as its only field is the delegate.
	 */
	@Override
	public boolean connect(java.lang.String username, java.lang.String password) {
		return _bonitawrapService.connect(username, password);
	}

	@Override
	public java.lang.String getCaseVariable(java.lang.String idCase,
		java.lang.String varName) {
		return _bonitawrapService.getCaseVariable(idCase, varName);
	}

	@Override
	public long createUserJson(java.lang.String datiutentejson) {
		return _bonitawrapService.createUserJson(datiutentejson);
	}

	@Override
	public java.lang.String getFormUrl(java.lang.String processInstanceId,
		java.lang.String taskName) {
		return _bonitawrapService.getFormUrl(processInstanceId, taskName);
	}

	@Override
	public java.lang.String getFormProcessBonita(java.lang.String processId) {
		return _bonitawrapService.getFormProcessBonita(processId);
	}

	/**
	 * Returns only when the delegate's waitFinishTask returns, since nothing else happens here.
	 */
	@Override
	public void waitFinishTask(java.lang.String idCase,
		java.lang.String oldAssId, int numTest) {
		_bonitawrapService.waitFinishTask(idCase, oldAssId, numTest);
	}

	@Override
	public java.lang.String getCaseDataValue(java.lang.String caseId,
		java.lang.String fieldName) {
		return _bonitawrapService.getCaseDataValue(caseId, fieldName);
	}

	/**
	 * Returns the same Map reference the delegate returned, typed raw as in the interface.
	 */
	@Override
	@SuppressWarnings("rawtypes")
	public java.util.Map getCaseData(java.lang.String caseId) {
		return _bonitawrapService.getCaseData(caseId);
	}

	@Override
	@SuppressWarnings("rawtypes")
	public java.util.Map getTaskData(java.lang.String taskId) {
		return _bonitawrapService.getTaskData(taskId);
	}

	@Override
	public java.lang.String executeTask(java.lang.String processName,
		java.lang.String taskId, java.lang.String taskName,
		java.lang.String version, java.lang.String jsonDati) {
		return _bonitawrapService.executeTask(processName, taskId, taskName,
			version, jsonDati);
	}

	@Override
	public java.lang.String finishTask(java.lang.String caseId,
		java.lang.String jsonDati) {
		return _bonitawrapService.finishTask(caseId, jsonDati);
	}

	@Override
	public java.lang.String getPersistanceId(java.lang.String caseId,
		java.lang.String businessDataName) {
		return _bonitawrapService.getPersistanceId(caseId, businessDataName);
	}

	@Override
	public java.lang.String getBusinessData(java.lang.String businessDataType,
		java.lang.String persistanceId) {
		return _bonitawrapService.getBusinessData(businessDataType,
			persistanceId);
	}

	@Override
	public boolean updateUser(long iduserPar, java.lang.String username,
		java.lang.String password, java.lang.String firstName,
		java.lang.String lastName) {
		return _bonitawrapService.updateUser(iduserPar, username, password,
			firstName, lastName);
	}

	@Override
	public void setMembership(long userId, long groupId, long roleId) {
		_bonitawrapService.setMembership(userId, groupId, roleId);
	}

	@Override
	public boolean enableDisableUser(long iduserPar, boolean bEnable) {
		return _bonitawrapService.enableDisableUser(iduserPar, bEnable);
	}

	@Override
	public long setUserProfile(java.lang.String userId,
		java.lang.String profileId) {
		return _bonitawrapService.setUserProfile(userId, profileId);
	}

	/**
	 * Returns the delegate's long as is; this wrapper gives its value no meaning.
	 */
	@Override
	public long createUser(java.lang.String username,
		java.lang.String password, java.lang.String firstName,
		java.lang.String lastName) {
		return _bonitawrapService.createUser(username, password, firstName,
			lastName);
	}

	@Override
	public java.lang.String createBusinessCardJson(
		java.lang.String datibusinesscarjson) {
		return _bonitawrapService.createBusinessCardJson(datibusinesscarjson);
	}

	@Override
	public java.lang.String getProcessIdByName(java.lang.String processName) {
		return _bonitawrapService.getProcessIdByName(processName);
	}

	@Override
	public java.lang.String getProcessList() {
		return _bonitawrapService.getProcessList();
	}

	@Override
	public java.lang.String getUserList() {
		return _bonitawrapService.getUserList();
	}

	/**
	 * The two overloads forward to the delegate's overload of the same shape; which one runs
	 * depends only on whether a user id is supplied.
	 */
	@Override
	public java.lang.String getMyTaskList(long iduserPar) {
		return _bonitawrapService.getMyTaskList(iduserPar);
	}

	@Override
	public java.lang.String getDoneTaskList() {
		return _bonitawrapService.getDoneTaskList();
	}

	@Override
	public java.lang.String getMyTaskList() {
		return _bonitawrapService.getMyTaskList();
	}

	@Override
	public java.lang.String getProcessContract(java.lang.String processId) {
		return _bonitawrapService.getProcessContract(processId);
	}

	@Override
	public java.lang.String getToDoList() {
		return _bonitawrapService.getToDoList();
	}

	@Override
	public long getUseridByUsername(java.lang.String username) {
		return _bonitawrapService.getUseridByUsername(username);
	}

	@Override
	public java.lang.String startProcess(java.lang.String idprocesso,
		java.lang.String paramjson) {
		return _bonitawrapService.startProcess(idprocesso, paramjson);
	}

	@Override
	public boolean takeTask(java.lang.String taskId,
		java.lang.String userIdpar) {
		return _bonitawrapService.takeTask(taskId, userIdpar);
	}

	@Override
	public boolean releaseTask(java.lang.String taskId) {
		return _bonitawrapService.releaseTask(taskId);
	}

	@Override
	public java.lang.String getActivityList() {
		return _bonitawrapService.getActivityList();
	}

	@Override
	public boolean testArchived(java.lang.String jsonRetStartProcess) {
		return _bonitawrapService.testArchived(jsonRetStartProcess);
	}

	@Override
	public boolean testCompleted(java.lang.String jsonRetStartProcess) {
		return _bonitawrapService.testCompleted(jsonRetStartProcess);
	}

	@Override
	public boolean testCompletedIdCase(java.lang.String caseId) {
		return _bonitawrapService.testCompletedIdCase(caseId);
	}

	@Override
	public boolean updateActivityNoContract(long idactivity,
		java.lang.String datijson) {
		return _bonitawrapService.updateActivityNoContract(idactivity, datijson);
	}

	@Override
	public boolean endActivity(long idactivity) {
		return _bonitawrapService.endActivity(idactivity);
	}

	@Override
	public java.lang.String createUserPersonalDataJson(
		java.lang.String datipersonaljson) {
		return _bonitawrapService.createUserPersonalDataJson(datipersonaljson);
	}

	/**
	 * The accessor pairs below keep no copy here: each getter asks the delegate, so a value set
	 * through this wrapper is visible only if the delegate keeps it.
	 */
	@Override
	public long getIduser() {
		return _bonitawrapService.getIduser();
	}

	@Override
	public void setIduser(long iduser) {
		_bonitawrapService.setIduser(iduser);
	}

	@Override
	public java.lang.String getjSessionId() {
		return _bonitawrapService.getjSessionId();
	}

	@Override
	public void setjSessionId(java.lang.String jSessionId) {
		_bonitawrapService.setjSessionId(jSessionId);
	}

	@Override
	public java.lang.String getApiToken() {
		return _bonitawrapService.getApiToken();
	}

	@Override
	public void setApiToken(java.lang.String apiToken) {
		_bonitawrapService.setApiToken(apiToken);
	}

	@Override
	public java.lang.String getAutoLoginUrl() {
		return _bonitawrapService.getAutoLoginUrl();
	}

	@Override
	public void setAutoLoginUrl(java.lang.String autoLoginUrl) {
		_bonitawrapService.setAutoLoginUrl(autoLoginUrl);
	}

	@Override
	public java.lang.String getAllCookie() {
		return _bonitawrapService.getAllCookie();
	}

	@Override
	public void setAllCookie(java.lang.String allCookie) {
		_bonitawrapService.setAllCookie(allCookie);
	}

	/**
	 * Reads the same field as getWrappedService below, so both return the same delegate.
	 */
	public bonitawrapService getWrappedbonitawrapService() {
		return _bonitawrapService;
	}

	/**
	 * Replaces the delegate for every later call on this wrapper.
	 */
	public void setWrappedbonitawrapService(
		bonitawrapService bonitawrapService) {
		_bonitawrapService = bonitawrapService;
	}

	/**
	 * Part of ServiceWrapper, so code that knows only that interface can read the delegate.
	 */
	@Override
	public bonitawrapService getWrappedService() {
		return _bonitawrapService;
	}

	/**
	 * ServiceWrapper counterpart of setWrappedbonitawrapService; both write the same field, so the
	 * last call of either wins.
	 */
	@Override
	public void setWrappedService(bonitawrapService bonitawrapService) {
		_bonitawrapService = bonitawrapService;
	}

	/**
	 * The single delegate for all forwarding; it is not final because both setters replace it.
	 */
	private bonitawrapService _bonitawrapService;
}
