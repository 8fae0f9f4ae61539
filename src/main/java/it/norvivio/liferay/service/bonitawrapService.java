/*
 * Declares the remote operations of bonitawrap as a Liferay service that is also exposed through
 * the JSON web service layer and checked by access control. Every method runs under the type-level
 * transaction settings, portal isolation with rollback listed for PortalException and
 * SystemException, unless it carries its own @Transactional. The query methods override this with
 * SUPPORTS propagation and readOnly, so they join a caller's transaction when one exists and run
 * without one otherwise. The three methods inherited from BaseService and InvokableService let the
 * portal name the bean and call any method by name through invokeMethod.
 */
package it.norvivio.liferay.service;

import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.liferay.portal.kernel.jsonwebservice.JSONWebService;
import com.liferay.portal.kernel.transaction.Isolation;
import com.liferay.portal.kernel.transaction.Propagation;
import com.liferay.portal.kernel.transaction.Transactional;
import com.liferay.portal.security.ac.AccessControlled;
import com.liferay.portal.service.BaseService;
import com.liferay.portal.service.InvokableService;

import java.util.Map;

/**
 * Provides the service interface for bonitawrap.
 *
 * @see bonitawrapServiceUtil
 */
@AccessControlled
@JSONWebService
@Transactional(isolation = Isolation.PORTAL, rollbackFor =  {
	PortalException.class, SystemException.class}
)
public interface bonitawrapService extends BaseService, InvokableService {
	// Has no annotation of its own, so it runs under the type-level transaction settings; it pairs
	// with setBeanIdentifier below.
	public String getBeanIdentifier();

	public void setBeanIdentifier(String beanIdentifier);

	// Reflective entry point: the target method is picked by name plus the fully qualified type
	// names in parameterTypes, and arguments must line up with those names index by index; it
	// declares Throwable, so callers must handle any failure.
	public Object invokeMethod(String name, String[] parameterTypes,
		Object[] arguments) throws Throwable;

	public void bonitawrap(String urlroot);

	public void setAutoLogin(String urlAutoLogin, String userName,
		String userPsw);

	// SUPPORTS with readOnly marks this getter as a read, while setServer below has no annotation
	// and so runs under the read-write type-level settings.
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public String getServer();

	public void setServer(String server);

	public boolean connect(String username, String password);

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public String getCaseVariable(String idCase, String varName);

	public long createUserJson(String datiutentejson);

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public String getFormUrl(String processInstanceId, String taskName);

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public String getFormProcessBonita(String processId);

	public void waitFinishTask(String idCase, String oldAssId, int numTest);

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public String getCaseDataValue(String caseId, String fieldName);

	// Raw Map return type, as in getTaskData below; callers get no compile-time key or value types
	// and must cast entries themselves.
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public Map getCaseData(String caseId);

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public Map getTaskData(String taskId);

	public String executeTask(String processName, String taskId,
		String taskName, String version, String jsonDati);

	public String finishTask(String caseId, String jsonDati);

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public String getPersistanceId(String caseId, String businessDataName);

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public String getBusinessData(String businessDataType, String persistanceId);

	public boolean updateUser(long iduserPar, String username, String password,
		String firstName, String lastName);

	public void setMembership(long userId, long groupId, long roleId);

	public boolean enableDisableUser(long iduserPar, boolean bEnable);

	public long setUserProfile(String userId, String profileId);

	public long createUser(String username, String password, String firstName,
		String lastName);

	public String createBusinessCardJson(String datibusinesscarjson);

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public String getProcessIdByName(String processName);

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public String getProcessList();

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public String getUserList();

	// Overloaded with the no-argument getMyTaskList below; the two differ only in whether a user
	// id is passed.
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public String getMyTaskList(long iduserPar);

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public String getDoneTaskList();

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public String getMyTaskList();

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public String getProcessContract(String processId);

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public String getToDoList();

	// Returns a primitive long, so the result can never be null.
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public long getUseridByUsername(String username);

	public String startProcess(String idprocesso, String paramjson);

	public boolean takeTask(String taskId, String userIdpar);

	public boolean releaseTask(String taskId);

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public String getActivityList();

	// testArchived, testCompleted and testCompletedIdCase carry no read-only annotation, so they
	// run under the type-level transaction settings.
	public boolean testArchived(String jsonRetStartProcess);

	public boolean testCompleted(String jsonRetStartProcess);

	public boolean testCompletedIdCase(String caseId);

	public boolean updateActivityNoContract(long idactivity, String datijson);

	public boolean endActivity(long idactivity);

	public String createUserPersonalDataJson(String datipersonaljson);

	// The getter and setter pairs from here to the end follow one rule: each getter is a read-only
	// SUPPORTS call and each setter runs under the type-level settings.
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public long getIduser();

	public void setIduser(long iduser);

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public String getjSessionId();

	public void setjSessionId(String jSessionId);

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public String getApiToken();

	public void setApiToken(String apiToken);

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public String getAutoLoginUrl();

	public void setAutoLoginUrl(String autoLoginUrl);

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public String getAllCookie();

	public void setAllCookie(String allCookie);
}
