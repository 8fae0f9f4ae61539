/*
 * Drives the messaging, calendar and forum calls of ittwobeupServiceUtil and checks what they
 * stored through the portal's own local services. Company 3 and users 901 and 902 are added once
 * per class, after the superclass has deployed the plug-in. The last test builds GDN tables in an
 * in-memory HSQLDB database and imports single rows from them by kind and id.
 */
package it.norvivio.liferay.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.liferay.calendar.service.CalendarBookingLocalServiceUtil;
import com.liferay.portal.kernel.json.JSONObject;
import com.liferay.portal.model.Company;
import com.liferay.portal.model.User;
import com.liferay.portal.service.CompanyLocalServiceUtil;
import com.liferay.portal.service.UserLocalServiceUtil;
import com.liferay.portal.service.UserNotificationEventLocalServiceUtil;
import com.liferay.portlet.messageboards.model.MBMessage;
import com.liferay.portlet.messageboards.model.MBThread;
import com.liferay.portlet.messageboards.service.MBCategoryLocalServiceUtil;
import com.liferay.portlet.messageboards.service.MBMessageLocalServiceUtil;
import com.liferay.portlet.messageboards.service.MBThreadLocalServiceUtil;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.GregorianCalendar;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import portal.Model;

public class MessagesCalendarForumTest extends PluginTestCase {
	@BeforeClass
	public static void addCompanyAndUsers() throws Exception {
		CompanyLocalServiceUtil.addCompany(
			Model.create(Company.class, "companyId", 3L));

		// sara gets id 901 and luca gets 902. The full name is built from the lowercase screen
		// name, so luca's is "luca Neri".
		for (String screenName : new String[] {"sara", "luca"}) {
			UserLocalServiceUtil.addUser(Model.create(User.class, "userId",
				screenName.equals("sara") ? 901L : 902L, "companyId", 3L,
				"screenName", screenName, "fullName", screenName + " Neri"));
		}
	}

	@Test
	public void notificationsReachEachReceiver() throws Exception {
		// Receivers come as a comma-separated list of ids. The answer holds one JSON object per
		// receiver, keyed by its id as a string.
		JSONObject sent = ittwobeupServiceUtil.SendMultiNotificationMessage(
			901, "902,901", "Oggetto", "Testo");

		assertEquals("Oggetto",
			sent.getJSONObject("902").getString("subject"));
		// The payload stored in receiver 901's notification event is exactly that receiver's JSON
		// object as text.
		assertEquals(sent.getJSONObject("901").toString(),
			UserNotificationEventLocalServiceUtil.getUserNotificationEvents(
				901).get(0).getPayload());
	}

	@Test
	public void privateMessagesGoToKnownScreenNames() throws Exception {
		String messageId = ittwobeupServiceUtil.SendPrivateMessage(901, 3,
			"Luca Neri <luca>", "Ciao", "Testo", _file("nota.txt", "allegato"));

		MBMessage message = MBMessageLocalServiceUtil.getMessage(
			Long.parseLong(messageId));

		assertEquals("Ciao", message.getSubject());
		assertEquals("allegato", ((Map<?, ?>)Model.getProperties(
			message).get("attachments")).get("nota.txt"));
		// The list holds the unknown screen name nessuno, and the call answers null instead of a
		// message id.
		assertNull(ittwobeupServiceUtil.SendPrivateMessage(
			901, 3, "luca,nessuno", "Ciao", "Testo", null));
	}

	@Test
	public void calendarBookingFromItsParts() throws Exception {
		// Months are passed one-based, so 12 here matches GregorianCalendar month 11 below. The
		// booking id comes back as a string.
		long bookingId = Long.parseLong(
			ittwobeupServiceUtil.AggiungiAppuntamentoCalendario(
				7, 2026, 12, 24, 18, 30, 2026, 12, 24, 20, 0, "Cena", "Auguri"));

		assertEquals(new GregorianCalendar(2026, 11, 24, 18, 30).getTimeInMillis(),
			CalendarBookingLocalServiceUtil.getCalendarBooking(
				bookingId).getStartTime());
	}

	@Test
	public void forumCategoriesAndDiscussions() throws Exception {
		String generale = ittwobeupServiceUtil.ForumInsertCategory(
			3, 40, 901, 0, "Tutto", "Generale");
		String archivio = ittwobeupServiceUtil.ForumInsertCategory(
			3, 40, 901, 0, "Vecchio", "Archivio");

		assertEquals(generale,
			ittwobeupServiceUtil.ForumGetCategoryByName(40, "Generale"));
		// An unknown category name gives the string 0 rather than an exception.
		assertEquals("0",
			ittwobeupServiceUtil.ForumGetCategoryByName(40, "Nessuna"));

		ittwobeupServiceUtil.ForumMoveToParentCategoryByName(
			40, "Archivio", "Generale");

		// Moving by name sets Archivio's parent to Generale's id.
		assertEquals(Long.parseLong(generale),
			MBCategoryLocalServiceUtil.getCategory(
				Long.parseLong(archivio)).getParentCategoryId());

		// A new thread passes 0 for the parent message and the thread. The date strings use the
		// pattern yyyy-MM-dd HH:mm:ss, and the first one becomes the create date.
		MBMessage thread = _message(ittwobeupServiceUtil.ForumInsertDiscussion(
			3, 40, 901, 0, 0, 0, Long.parseLong(generale), "Corpo", "Titolo",
			"2020-01-02 10:00:00", "2020-01-03 10:00:00", "2020-01-04 10:00:00",
			7, _file("a.txt", "uno"), null));
		// The reply names the thread's message and thread ids and has an empty body, so the text
		// of the body file becomes its body. Its view count of 8 replaces the thread's 7.
		MBMessage reply = _message(ittwobeupServiceUtil.ForumInsertDiscussion(
			3, 40, 902, 0, thread.getMessageId(), thread.getThreadId(),
			Long.parseLong(generale), "", "Risposta", "2020-01-04 10:00:00",
			"2020-01-04 10:00:00", "2020-01-04 10:00:00", 8, null,
			_file("corpo.txt", "Dal file")));

		assertEquals(
			new GregorianCalendar(2020, 0, 2, 10, 0).getTime(),
			thread.getCreateDate());
		assertEquals(thread.getThreadId(), reply.getThreadId());
		assertEquals("Dal file", reply.getBody());
		assertEquals(8, _thread(reply).getViewCount());
	}

	@Test
	public void discussionsAndCommentsAreImportedFromVanilla()
		throws Exception {

		// Closing this connection does not drop the mem: database, so the rows are still there for
		// the import calls below.
		try (Connection con = DriverManager.getConnection(
				"jdbc:hsqldb:mem:vanilla", "SA", "");
			Statement statement = con.createStatement()) {

			statement.execute("CREATE TABLE GDN_Discussion (DiscussionID " +
				"INT, Name VARCHAR(99), Body VARCHAR(99), DateInserted " +
				"TIMESTAMP, DateUpdated TIMESTAMP, DateLastComment " +
				"TIMESTAMP, CountViews INT)");
			statement.execute("CREATE TABLE GDN_Comment (CommentID INT, " +
				"DiscussionID INT, Body VARCHAR(99), DateInserted TIMESTAMP, DateUpdated " +
				"TIMESTAMP)");
			statement.execute("INSERT INTO GDN_Discussion VALUES (1, " +
				"'Benvenuti', 'Primo', '2019-05-01 09:00:00', NULL, " +
				"'2019-05-02 09:00:00', 12)");
			statement.execute("INSERT INTO GDN_Comment VALUES (5, 1, 'Grazie', " +
				"'2019-05-02 09:00:00', NULL)");
		}

		// Kind thread looks up DiscussionID 1: Name becomes the subject, and CountViews becomes
		// the thread's view count.
		MBMessage discussion = _message(
			ittwobeupServiceUtil.ForumInsertDiscussionFromVanilla(
				3, 40, 901, 0, 0, 0, 0, "thread", "1"));
		// Kind comment looks up CommentID 5 and places its Body under the given message and
		// thread.
		MBMessage comment = _message(
			ittwobeupServiceUtil.ForumInsertDiscussionFromVanilla(3, 40, 902, 0,
				discussion.getMessageId(), discussion.getThreadId(), 0,
				"comment", "5"));

		assertEquals("Benvenuti", discussion.getSubject());
		assertEquals(12, _thread(discussion).getViewCount());
		assertEquals("Grazie", comment.getBody());
		assertEquals(discussion.getThreadId(), comment.getThreadId());
		// A DiscussionID with no matching row gives 0 as the answer.
		assertEquals("0", ittwobeupServiceUtil.ForumInsertDiscussionFromVanilla(
			3, 40, 901, 0, 0, 0, 0, "thread", "99"));
	}

	private static String _file(String name, String content) throws Exception {
		File file = new File(Files.createTempDirectory("forum").toFile(), name);

		Files.write(file.toPath(), content.getBytes());

		return file.getPath();
	}

	private static MBMessage _message(String messageId) throws Exception {
		return MBMessageLocalServiceUtil.getMessage(Long.parseLong(messageId));
	}

	private static MBThread _thread(MBMessage message) throws Exception {
		return MBThreadLocalServiceUtil.getThread(message.getThreadId());
	}
}
