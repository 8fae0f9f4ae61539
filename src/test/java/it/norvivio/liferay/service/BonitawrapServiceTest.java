/*
 * Tests the bonitawrap service through its Util against one BonitaServer that is started once for
 * the class. A process named Richiesta, with tasks Compila and Approva and a business data type,
 * is deployed on that server. Before each test the service is pointed at the server and logs in
 * again, so each test starts with a fresh session. The tests share the server's data, such as the
 * users and cases they create, and rely on its answers, such as the login user having id 1001.
 */
package it.norvivio.liferay.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import bonita.BonitaServer;

import com.liferay.portal.kernel.json.JSONArray;
import com.liferay.portal.kernel.json.JSONFactoryUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class BonitawrapServiceTest extends PluginTestCase {
	@BeforeClass
	public static void startBonita() throws Exception {
		_bonita = new BonitaServer("walter.bates", "bpm");
		_processId = _bonita.deploy("Richiesta", "1.0",
			new String[] {"nome"}, new String[] {"Compila", "Approva"},
			"richiesta", "com.company.model.Richiesta");
	}

	@Before
	public void connect() {
		bonitawrapServiceUtil.bonitawrap(_bonita.getUrl());

		assertTrue(bonitawrapServiceUtil.connect("walter.bates", "bpm"));
	}

	@Test
	public void sessionIsKeptAndRefusedLoginKeepsNone() {
		// The user id comes from the session call that connect makes.
		assertEquals(1001, bonitawrapServiceUtil.getIduser());
		// Each captured cookie appears in the combined header as name=value.
		assertTrue(bonitawrapServiceUtil.getAllCookie().contains(
			"JSESSIONID=" + bonitawrapServiceUtil.getjSessionId()));
		assertTrue(bonitawrapServiceUtil.getAllCookie().contains(
			"X-Bonita-API-Token=" + bonitawrapServiceUtil.getApiToken()));

		bonitawrapServiceUtil.setAutoLogin(
			_bonita.getUrl() + "loginservice", "walter.bates", "b p");

		// The space in the password is encoded as +.
		assertEquals(
			_bonita.getUrl() + "loginservice?username=walter.bates&password=b+p",
			bonitawrapServiceUtil.getAutoLoginUrl());

		// A refused login clears the session, so the next call goes out without cookies and comes
		// back as null.
		assertFalse(bonitawrapServiceUtil.connect("walter.bates", "wrong"));
		assertNull(bonitawrapServiceUtil.getjSessionId());
		assertNull(bonitawrapServiceUtil.getProcessList());
	}

	@Test
	public void processesAreListedAndDescribed() {
		assertTrue(bonitawrapServiceUtil.getProcessList().contains(
			"\"name\":\"Richiesta\""));
		assertEquals(_processId,
			bonitawrapServiceUtil.getProcessIdByName("Richiesta"));
		assertTrue(bonitawrapServiceUtil.getProcessContract(
			_processId).contains("\"name\":\"nome\""));
		assertEquals(_bonita.getUrl() +
			"portal/resource/process/Richiesta/1.0/content/?id=" + _processId,
			bonitawrapServiceUtil.getFormProcessBonita(_processId));
	}

	@Test
	public void caseIsCarriedThroughItsTasksToArchived() throws Exception {
		String answer = bonitawrapServiceUtil.startProcess(
			_processId, "{\"nome\":\"Anna\"}");
		// The instantiation answer carries the id of the new case.
		String caseId = JSONFactoryUtil.createJSONObject(answer).getString(
			"caseId");
		// The to-do list holds tasks of every case, so _task picks the entry whose caseId matches.
		String taskId = _task(bonitawrapServiceUtil.getToDoList(), caseId);

		// An unknown task id makes the PUT fail, so the result is false.
		assertFalse(bonitawrapServiceUtil.takeTask("999999", "1001"));
		assertTrue(bonitawrapServiceUtil.takeTask(taskId, "1001"));
		assertEquals(taskId, _task(bonitawrapServiceUtil.getMyTaskList(), caseId));
		assertEquals("Compila",
			bonitawrapServiceUtil.getTaskData(taskId).get("name"));
		assertEquals(_bonita.getUrl() +
			"portal/resource/taskInstance/Richiesta/1.0/Compila/content/?id=" +
				taskId,
			bonitawrapServiceUtil.getFormUrl(caseId, "Compila"));
		assertTrue(bonitawrapServiceUtil.releaseTask(taskId));
		// After release, the task is no longer in user 1001's list.
		assertNull(_task(bonitawrapServiceUtil.getMyTaskList(1001), caseId));

		bonitawrapServiceUtil.takeTask(taskId, "1001");
		// Executing the first task moves the case on. waitFinishTask then polls up to 3 times
		// until that task has left the open list.
		bonitawrapServiceUtil.executeTask(
			"Richiesta", taskId, "Compila", "1.0", "{\"nome\":\"Bea\"}");
		bonitawrapServiceUtil.waitFinishTask(caseId, taskId, 3);

		// The value sent with the task replaced the one the case started with.
		assertEquals("Bea", bonitawrapServiceUtil.getCaseVariable(caseId, "nome"));
		// The second task is still open, so the case is not archived yet.
		assertFalse(bonitawrapServiceUtil.testArchived(answer));
		// finishTask takes and executes the remaining task, which ends the case.
		assertNotNull(bonitawrapServiceUtil.finishTask(caseId, "{}"));
		assertTrue(bonitawrapServiceUtil.testArchived(answer));
		assertTrue(bonitawrapServiceUtil.testCompleted(answer));
		assertTrue(bonitawrapServiceUtil.testCompletedIdCase(caseId));
		// The done list holds the archived tasks of the logged-in user, including the one
		// finishTask executed.
		assertTrue(bonitawrapServiceUtil.getDoneTaskList().contains(
			"\"name\":\"Approva\""));
	}

	@Test
	public void caseDataAndBusinessDataAreRead() throws Exception {
		String caseId = JSONFactoryUtil.createJSONObject(
			bonitawrapServiceUtil.startProcess(
				_processId, "{\"nome\":\"Carla\"}")).getString("caseId");

		assertEquals("Carla",
			bonitawrapServiceUtil.getCaseVariable(caseId, "nome"));
		assertEquals("Richiesta",
			bonitawrapServiceUtil.getCaseData(caseId).get("name"));
		assertEquals("started",
			bonitawrapServiceUtil.getCaseDataValue(caseId, "state"));

		// Passes the business data name, which the case context holds as richiesta_ref.
		String persistanceId = bonitawrapServiceUtil.getPersistanceId(
			caseId, "richiesta");

		assertEquals("Carla", JSONFactoryUtil.createJSONObject(
			bonitawrapServiceUtil.getBusinessData(
				"com.company.model.Richiesta", persistanceId)).getString("nome"));
		// An unknown storage id gives an error status, and so null.
		assertNull(bonitawrapServiceUtil.getBusinessData(
			"com.company.model.Richiesta", "999999"));
	}

	@Test
	public void usersAreManaged() {
		long userId = bonitawrapServiceUtil.createUser(
			"giulia", "pw", "Giulia", "Rossi");

		// A second user with the same user name is refused, which createUser reports as 0.
		assertEquals(0, bonitawrapServiceUtil.createUser(
			"giulia", "other", "Giulia", "Bianchi"));
		assertEquals(userId, bonitawrapServiceUtil.getUseridByUsername("giulia"));
		assertEquals(0, bonitawrapServiceUtil.getUseridByUsername("nobody"));
		// On this server a later user gets a larger id.
		assertTrue(bonitawrapServiceUtil.createUserJson(
			"{\"userName\":\"marco\",\"password\":\"x\"}") > userId);
		assertTrue(bonitawrapServiceUtil.getUserList().contains("\"marco\""));
		assertTrue(bonitawrapServiceUtil.setUserProfile(
			String.valueOf(userId), "1") > 0);
		assertTrue(bonitawrapServiceUtil.createBusinessCardJson(
			"{\"id\":\"" + userId + "\",\"email\":\"g@norvivio.it\"}").contains(
				"\"id\":\"" + userId + "\""));
		assertTrue(bonitawrapServiceUtil.createUserPersonalDataJson(
			"{\"id\":\"" + userId + "\",\"city\":\"Roma\"}").contains(
				"\"id\":\"" + userId + "\""));

		bonitawrapServiceUtil.setMembership(userId, 1, 1);

		assertTrue(bonitawrapServiceUtil.updateUser(
			userId, "giulia", "new", "Giulia", "Verdi"));
		// Logging in as the new user replaces the session, so connect() below restores the first
		// user's session before the disable call.
		assertTrue(bonitawrapServiceUtil.connect("giulia", "new"));
		assertEquals(userId, bonitawrapServiceUtil.getIduser());

		connect();
		bonitawrapServiceUtil.enableDisableUser(userId, false);

		// A disabled user can no longer log in.
		assertFalse(bonitawrapServiceUtil.connect("giulia", "new"));
	}

	@Test
	public void activitiesAreUpdatedAndEnded() throws Exception {
		String caseId = JSONFactoryUtil.createJSONObject(
			bonitawrapServiceUtil.startProcess(
				_processId, "{\"nome\":\"Dora\"}")).getString("caseId");
		// Activity entries carry caseId and id just like tasks, so _task finds the case's open
		// activity.
		long activityId = Long.parseLong(
			_task(bonitawrapServiceUtil.getActivityList(), caseId));

		// Variables go as a JSON array of name/value pairs, which the service wraps as a string.
		assertTrue(bonitawrapServiceUtil.updateActivityNoContract(activityId,
			"[{\"name\":\"nome\",\"value\":\"Elsa\"}]"));
		assertEquals("Elsa", bonitawrapServiceUtil.getCaseVariable(caseId, "nome"));
		assertTrue(bonitawrapServiceUtil.endActivity(activityId));
		// Ending the first activity opens the next one, Approva.
		assertEquals("Approva", bonitawrapServiceUtil.getTaskData(
			_task(bonitawrapServiceUtil.getActivityList(), caseId)).get("name"));
	}

	/**
	 * Returns null when no entry belongs to the case; a string that is not a JSON array throws.
	 */
	private static String _task(String tasks, String caseId) throws Exception {
		JSONArray jsonArray = JSONFactoryUtil.createJSONArray(tasks);

		for (int i = 0; i < jsonArray.length(); i++) {
			if (jsonArray.getJSONObject(i).getString("caseId").equals(caseId)) {
				return jsonArray.getJSONObject(i).getString("id");
			}
		}

		return null;
	}

	private static BonitaServer _bonita;
	private static String _processId;
}
