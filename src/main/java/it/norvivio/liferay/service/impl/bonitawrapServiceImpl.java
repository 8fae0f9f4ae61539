/*
 * Talks to the Bonita REST API over HttpURLConnection and keeps one session per service object in
 * mutable fields. bonitawrap or setServer sets the root URL, which must end with a slash because
 * paths are appended to it directly. connect logs in and captures the cookies, the API token and
 * the user id, and _open sends them on each request once a login has stored cookies. _call turns a
 * status of 300 or above, or any exception, into null, and the JSON helpers turn that null into an
 * empty object or array. As a result, failures show up as null, 0, false or empty results rather
 * than as exceptions.
 */
package it.norvivio.liferay.service.impl;

import com.liferay.portal.kernel.json.JSONArray;
import com.liferay.portal.kernel.json.JSONFactoryUtil;
import com.liferay.portal.kernel.json.JSONObject;
import com.liferay.portal.kernel.util.StringUtil;

import it.norvivio.liferay.service.base.InvokableServiceBaseImpl;
import it.norvivio.liferay.service.bonitawrapService;

import java.io.OutputStream;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The implementation of the bonitawrap remote service: a client of the REST
 * API of the Bonita BPM server at {@link #getServer()}, keeping the session
 * that {@link #connect(String, String)} opens.
 */
public class bonitawrapServiceImpl extends InvokableServiceBaseImpl
	implements bonitawrapService {

	@Override
	public void bonitawrap(String urlroot) {
		setServer(urlroot);
	}

	@Override
	public void setAutoLogin(String urlAutoLogin, String userName,
		String userPsw) {

		// Both values are URL-encoded, so a space becomes +. The URL is only stored; no request is
		// sent.
		_autoLoginUrl = urlAutoLogin + "?username=" + _encode(userName) +
			"&password=" + _encode(userPsw);
	}

	@Override
	public String getServer() {
		return _server;
	}

	@Override
	public void setServer(String server) {
		_server = server;
	}

	@Override
	public boolean connect(String username, String password) {
		// Clears the old session first, so a refused or failed login leaves no cookies and later
		// calls go out without them.
		_jSessionId = null;
		_apiToken = null;
		_allCookie = null;
		_iduser = 0;

		try {
			HttpURLConnection con = _open("POST", "loginservice",
				"application/x-www-form-urlencoded",
				"username=" + _encode(username) + "&password=" +
					_encode(password) + "&redirect=false");

			// The form asks for no redirect, so success is read from the status alone; any status
			// of 300 or above counts as a refused login.
			if (con.getResponseCode() >= 300) {
				return false;
			}

			for (Map.Entry<String, List<String>> header :
					con.getHeaderFields().entrySet()) {

				if (!"Set-Cookie".equalsIgnoreCase(header.getKey())) {
					continue;
				}

				for (String setCookie : header.getValue()) {
					// Keeps only the part before the first attribute, so "JSESSIONID=abc; Path=/"
					// gives "JSESSIONID=abc". That is then split once on '=', so a value that
					// itself contains '=' stays whole.
					String cookie = setCookie.split(";")[0];

					String[] nameValue = cookie.split("=", 2);

					if (nameValue[0].equals("JSESSIONID")) {
						_jSessionId = nameValue[1];
					}
					else if (nameValue[0].equals("X-Bonita-API-Token")) {
						_apiToken = nameValue[1];
					}

					// Every cookie, not only the two above, is joined with "; " into the single
					// Cookie header that _open sends.
					_allCookie = (_allCookie == null) ? cookie :
						_allCookie + "; " + cookie;
				}
			}

			// Must run after the cookies are stored, because _get sends them. If the session call
			// fails, the empty object yields user id 0.
			_iduser = _get("API/system/session/unusedid").getLong("user_id");

			return true;
		}
		catch (Exception e) {
			return false;
		}
	}

	@Override
	public String getCaseVariable(String idCase, String varName) {
		// A missing variable or a failed call gives the null default.
		return _get(
			"API/bpm/caseVariable/" + idCase + "/" + varName).getString(
				"value", null);
	}

	@Override
	public long createUserJson(String datiutentejson) {
		return _toJSONObject(
			_call("POST", "API/identity/user", datiutentejson)).getLong("id");
	}

	@Override
	public String getFormUrl(String processInstanceId, String taskName) {
		// Fetches at most one human task of the case with that name. Only the task name is
		// encoded; the case id goes into the filter as given.
		JSONArray tasks = _list(
			"API/bpm/humanTask?p=0&c=1&f=caseId=" + processInstanceId +
				"&f=name=" + _encode(taskName));

		if (tasks.length() == 0) {
			return null;
		}

		JSONObject task = tasks.getJSONObject(0);

		// For process Richiesta 1.0 and task Compila this gives
		// <server>portal/resource/taskInstance/Richiesta/1.0/Compila/content/?id=<task id>.
		return _formUrl(task.getString("processId"),
			"taskInstance", taskName + "/", task.getString("id"));
	}

	@Override
	public String getFormProcessBonita(String processId) {
		// The process id serves twice: to look up the name and version, and as the id parameter.
		return _formUrl(processId, "process", "", processId);
	}

	@Override
	public void waitFinishTask(String idCase, String oldAssId, int numTest) {
		// Polls at most numTest times, 200 ms apart, until task oldAssId is no longer among the
		// case's open tasks. It returns without a result, both on success and when the tries run
		// out or the thread is interrupted. With numTest 0 it returns at once.
		for (int i = 0; i < numTest; i++) {
			JSONArray tasks = _list(
				"API/bpm/humanTask?p=0&c=100&f=caseId=" + idCase);

			boolean pending = false;

			for (int j = 0; j < tasks.length(); j++) {
				// A failed list call gives an empty array, which reads as not pending and ends the
				// wait.
				pending |= oldAssId.equals(
					tasks.getJSONObject(j).getString("id"));
			}

			if (!pending) {
				return;
			}

			try {
				Thread.sleep(200);
			}
			catch (InterruptedException ie) {
				return;
			}
		}
	}

	@Override
	public String getCaseDataValue(String caseId, String fieldName) {
		// _toMap stores every value as a String, so the cast holds; a field that is absent gives
		// null.
		return (String)getCaseData(caseId).get(fieldName);
	}

	@Override
	public Map getCaseData(String caseId) {
		return _toMap(_get("API/bpm/case/" + caseId));
	}

	@Override
	public Map getTaskData(String taskId) {
		return _toMap(_get("API/bpm/humanTask/" + taskId));
	}

	@Override
	public String executeTask(String processName, String taskId,
		String taskName, String version, String jsonDati) {

		return _call(
			"POST", "API/bpm/userTask/" + taskId + "/execution", jsonDati);
	}

	@Override
	public String finishTask(String caseId, String jsonDati) {
		// Fetches only the first open task of the case (c=1), assigns it to the user stored by
		// connect and executes it. Returns null when the case has no open task.
		JSONArray tasks = _list("API/bpm/humanTask?p=0&c=1&f=caseId=" + caseId);

		if (tasks.length() == 0) {
			return null;
		}

		JSONObject task = tasks.getJSONObject(0);

		takeTask(task.getString("id"), String.valueOf(_iduser));

		return executeTask(null, task.getString("id"), task.getString("name"),
			null, jsonDati);
	}

	@Override
	public String getPersistanceId(String caseId, String businessDataName) {
		// Reads the case context entry named after the business data plus "_ref"; for richiesta
		// that is richiesta_ref.
		JSONObject reference = _get(
			"API/bpm/case/" + caseId + "/context").getJSONObject(
				businessDataName + "_ref");

		return (reference == null) ? null :
			reference.getString("storageId_string");
	}

	@Override
	public String getBusinessData(String businessDataType,
		String persistanceId) {

		return _call("GET",
			"API/bdm/businessData/" + businessDataType + "/" + persistanceId,
			null);
	}

	@Override
	public boolean updateUser(long iduserPar, String username, String password,
		String firstName, String lastName) {

		// Any answer below 300 counts as success, even an empty body.
		return _call("PUT", "API/identity/user/" + iduserPar,
			_user(username, password, firstName, lastName).toString()) != null;
	}

	@Override
	public void setMembership(long userId, long groupId, long roleId) {
		// Sends a body such as {"user_id":5,"group_id":1,"role_id":1}; the answer is not returned.
		_call("POST", "API/identity/membership",
			JSONFactoryUtil.createJSONObject().put(
				"user_id", userId).put("group_id", groupId).put(
					"role_id", roleId).toString());
	}

	@Override
	public boolean enableDisableUser(long iduserPar, boolean bEnable) {
		// enabled is sent as the string "true" or "false", as in createUser.
		return _call("PUT", "API/identity/user/" + iduserPar,
			JSONFactoryUtil.createJSONObject().put(
				"enabled", String.valueOf(bEnable)).toString()) != null;
	}

	@Override
	public long setUserProfile(String userId, String profileId) {
		// Returns the id of the new profile member, or 0 when the call fails and the empty object
		// has no id.
		return _toJSONObject(_call("POST", "API/portal/profileMember",
			JSONFactoryUtil.createJSONObject().put(
				"profile_id", profileId).put("member_type", "USER").put(
					"user_id", userId).toString())).getLong("id");
	}

	@Override
	public long createUser(String username, String password, String firstName,
		String lastName) {

		// A refused creation, such as a duplicate user name, comes back as 0 through the empty
		// object from _toJSONObject.
		return createUserJson(
			_user(username, password, firstName, lastName).put(
				"enabled", "true").toString());
	}

	@Override
	public String createBusinessCardJson(String datibusinesscarjson) {
		return _call("POST", "API/identity/professionalcontactdata",
			datibusinesscarjson);
	}

	@Override
	public String getProcessIdByName(String processName) {
		// Fetches only the first match; no match, or a failure, gives null.
		JSONArray processes = _list(
			"API/bpm/process?p=0&c=1&f=name=" + _encode(processName));

		return (processes.length() == 0) ? null :
			processes.getJSONObject(0).getString("id");
	}

	@Override
	public String getProcessList() {
		// Asks for page 0 with up to 100 entries, so any entries beyond 100 are not returned; the
		// other list calls below use the same limit.
		return _call("GET", "API/bpm/process?p=0&c=100", null);
	}

	@Override
	public String getUserList() {
		return _call("GET", "API/identity/user?p=0&c=100", null);
	}

	@Override
	public String getMyTaskList(long iduserPar) {
		return _call(
			"GET", "API/bpm/humanTask?p=0&c=100&f=assigned_id=" + iduserPar,
			null);
	}

	@Override
	public String getDoneTaskList() {
		// Filters by the id stored by connect or setIduser.
		return _call("GET",
			"API/bpm/archivedHumanTask?p=0&c=100&f=assigned_id=" + _iduser,
			null);
	}

	@Override
	public String getMyTaskList() {
		return getMyTaskList(_iduser);
	}

	@Override
	public String getProcessContract(String processId) {
		return _call("GET", "API/bpm/process/" + processId + "/contract", null);
	}

	@Override
	public String getToDoList() {
		// Filters only by state ready, not by assignee.
		return _call("GET", "API/bpm/humanTask?p=0&c=100&f=state=ready", null);
	}

	@Override
	public long getUseridByUsername(String username) {
		JSONArray users = _list(
			"API/identity/user?p=0&c=1&f=userName=" + _encode(username));

		// 0 doubles as "not found", both for no match and for a failed call.
		return (users.length() == 0) ? 0 :
			users.getJSONObject(0).getLong("id");
	}

	@Override
	public String startProcess(String idprocesso, String paramjson) {
		return _call("POST", "API/bpm/process/" + idprocesso + "/instantiation",
			paramjson);
	}

	@Override
	public boolean takeTask(String taskId, String userIdpar) {
		// Assigns the task by a PUT of assigned_id. An empty id, as releaseTask sends, removes the
		// assignment.
		return _call("PUT", "API/bpm/humanTask/" + taskId,
			JSONFactoryUtil.createJSONObject().put(
				"assigned_id", userIdpar).toString()) != null;
	}

	@Override
	public boolean releaseTask(String taskId) {
		return takeTask(taskId, "");
	}

	@Override
	public String getActivityList() {
		return _call("GET", "API/bpm/activity?p=0&c=100", null);
	}

	@Override
	public boolean testArchived(String jsonRetStartProcess) {
		// Takes caseId from the answer of startProcess; an empty filter accepts an archived case
		// in any state.
		return _archived(_toJSONObject(jsonRetStartProcess).getString("caseId"),
			"");
	}

	@Override
	public boolean testCompleted(String jsonRetStartProcess) {
		return testCompletedIdCase(
			_toJSONObject(jsonRetStartProcess).getString("caseId"));
	}

	@Override
	public boolean testCompletedIdCase(String caseId) {
		// Counts only an archived copy of the case whose state is completed.
		return _archived(caseId, "&f=state=completed");
	}

	@Override
	public boolean updateActivityNoContract(long idactivity, String datijson) {
		// datijson is put as a string value, so it is sent as an escaped JSON string under
		// variables, not as a nested array.
		return _call("PUT", "API/bpm/activity/" + idactivity,
			JSONFactoryUtil.createJSONObject().put(
				"variables", datijson).toString()) != null;
	}

	@Override
	public boolean endActivity(long idactivity) {
		return _call("PUT", "API/bpm/activity/" + idactivity,
			JSONFactoryUtil.createJSONObject().put(
				"state", "completed").toString()) != null;
	}

	@Override
	public String createUserPersonalDataJson(String datipersonaljson) {
		return _call("POST", "API/identity/personalcontactdata",
			datipersonaljson);
	}

	@Override
	public long getIduser() {
		return _iduser;
	}

	@Override
	public void setIduser(long iduser) {
		_iduser = iduser;
	}

	@Override
	public String getjSessionId() {
		return _jSessionId;
	}

	@Override
	public void setjSessionId(String jSessionId) {
		_jSessionId = jSessionId;
	}

	@Override
	public String getApiToken() {
		return _apiToken;
	}

	@Override
	public void setApiToken(String apiToken) {
		_apiToken = apiToken;
	}

	@Override
	public String getAutoLoginUrl() {
		return _autoLoginUrl;
	}

	@Override
	public void setAutoLoginUrl(String autoLoginUrl) {
		_autoLoginUrl = autoLoginUrl;
	}

	@Override
	public String getAllCookie() {
		return _allCookie;
	}

	@Override
	public void setAllCookie(String allCookie) {
		_allCookie = allCookie;
	}

	private boolean _archived(String caseId, String filter) {
		// sourceObjectId ties the archived copy to the live case id. filter is appended as given,
		// so it must start with &.
		return _list("API/bpm/archivedCase?p=0&c=1&f=sourceObjectId=" +
			caseId + filter).length() > 0;
	}

	/**
	 * Returns the answer of the server, or <code>null</code> when the call
	 * failed.
	 */
	private String _call(String method, String path, String body) {
		try {
			HttpURLConnection con = _open(
				method, path, "application/json", body);

			// Any status from 300 up, and any URL or I/O failure, gives null, so callers test for
			// null instead of catching.
			if (con.getResponseCode() >= 300) {
				return null;
			}

			return StringUtil.read(con.getInputStream());
		}
		catch (Exception e) {
			return null;
		}
	}

	private String _encode(String value) {
		try {
			// Every JVM supports UTF-8, so this mainly turns the NullPointerException from a null
			// value into an IllegalArgumentException.
			return URLEncoder.encode(value, "UTF-8");
		}
		catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	private String _formUrl(String processId, String kind, String taskPath,
		String id) {

		JSONObject process = _get("API/bpm/process/" + processId);

		// For kind process, name Richiesta and version 1.0 this gives
		// <server>portal/resource/process/Richiesta/1.0/content/?id=<id>.
		return _server + "portal/resource/" + kind + "/" +
			process.getString("name") + "/" + process.getString("version") +
				"/" + taskPath + "content/?id=" + id;
	}

	private JSONObject _get(String path) {
		return _toJSONObject(_call("GET", path, null));
	}

	private JSONArray _list(String path) {
		try {
			// Any failure to build the array, including a failed call, gives an empty array, so
			// lookups read as "no match".
			return JSONFactoryUtil.createJSONArray(_call("GET", path, null));
		}
		catch (Exception e) {
			return JSONFactoryUtil.createJSONArray();
		}
	}

	private HttpURLConnection _open(String method, String path,
			String contentType, String body)
		throws Exception {

		HttpURLConnection con = (HttpURLConnection)new URL(
			_server + path).openConnection();

		con.setRequestMethod(method);

		// The cookie and token headers are sent only after a login has stored cookies.
		if (_allCookie != null) {
			con.setRequestProperty("Cookie", _allCookie);
			con.setRequestProperty("X-Bonita-API-Token", _apiToken);
		}

		// Only requests with a body set Content-Type and write output. The body is sent as UTF-8,
		// and the stream is closed before the caller reads the status.
		if (body != null) {
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", contentType);

			try (OutputStream out = con.getOutputStream()) {
				out.write(body.getBytes("UTF-8"));
			}
		}

		return con;
	}

	private JSONObject _toJSONObject(String json) {
		try {
			return JSONFactoryUtil.createJSONObject(json);
		}
		catch (Exception e) {
			// Malformed or null input gives an empty object, so lookups on it return their
			// defaults.
			return JSONFactoryUtil.createJSONObject();
		}
	}

	private Map<String, String> _toMap(JSONObject jsonObject) {
		Map<String, String> map = new HashMap<String, String>();

		// Every value is read with getString, so numbers and nested objects end up as strings.
		Iterator<String> keys = jsonObject.keys();

		while (keys.hasNext()) {
			String key = keys.next();

			map.put(key, jsonObject.getString(key));
		}

		return map;
	}

	private JSONObject _user(String username, String password,
		String firstName, String lastName) {

		// password_confirm repeats the password.
		return JSONFactoryUtil.createJSONObject().put(
			"userName", username).put("password", password).put(
				"password_confirm", password).put("firstname", firstName).put(
					"lastname", lastName);
	}

	/**
	 * Session state, written by connect or the setters and read by _open on every request; one
	 * service object holds one session at a time.
	 */
	private String _allCookie;
	private String _apiToken;
	private String _autoLoginUrl;
	private long _iduser;
	private String _jSessionId;
	private String _server;
}
