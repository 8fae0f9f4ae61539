package it.norvivio.liferay.service.impl;

import com.liferay.calendar.service.CalendarBookingLocalServiceUtil;
import com.liferay.portal.kernel.dao.orm.QueryUtil;
import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.liferay.portal.kernel.json.JSONFactoryUtil;
import com.liferay.portal.kernel.json.JSONObject;
import com.liferay.portal.kernel.repository.model.FileEntry;
import com.liferay.portal.kernel.util.ContentTypes;
import com.liferay.portal.kernel.util.ArrayUtil;
import com.liferay.portal.kernel.util.GetterUtil;
import com.liferay.portal.kernel.util.LocaleUtil;
import com.liferay.portal.kernel.util.ObjectValuePair;
import com.liferay.portal.kernel.util.StreamUtil;
import com.liferay.portal.kernel.util.StringUtil;
import com.liferay.portal.kernel.util.UnicodeFormatter;
import com.liferay.portal.kernel.util.Validator;
import com.liferay.portal.kernel.xml.DocumentException;
import com.liferay.portal.model.Group;
import com.liferay.portal.model.ResourceConstants;
import com.liferay.portal.model.Role;
import com.liferay.portal.model.User;
import com.liferay.portal.model.UserConstants;
import com.liferay.portal.model.UserTracker;
import com.liferay.portal.security.auth.CompanyThreadLocal;
import com.liferay.portal.security.auth.PrincipalThreadLocal;
import com.liferay.portal.security.permission.ActionKeys;
import com.liferay.portal.service.CompanyLocalServiceUtil;
import com.liferay.portal.service.GroupLocalServiceUtil;
import com.liferay.portal.service.ResourcePermissionLocalServiceUtil;
import com.liferay.portal.service.RoleLocalServiceUtil;
import com.liferay.portal.service.ServiceContext;
import com.liferay.portal.service.UserLocalServiceUtil;
import com.liferay.portal.service.UserNotificationEventLocalServiceUtil;
import com.liferay.portal.service.UserTrackerLocalServiceUtil;
import com.liferay.portal.theme.ThemeDisplay;
import com.liferay.portlet.asset.model.AssetCategory;
import com.liferay.portlet.asset.service.AssetCategoryLocalServiceUtil;
import com.liferay.portlet.documentlibrary.NoSuchFileEntryException;
import com.liferay.portlet.documentlibrary.NoSuchFolderException;
import com.liferay.portlet.documentlibrary.model.DLFolder;
import com.liferay.portlet.documentlibrary.service.DLAppLocalServiceUtil;
import com.liferay.portlet.documentlibrary.service.DLFileEntryLocalServiceUtil;
import com.liferay.portlet.dynamicdatamapping.NoSuchStructureException;
import com.liferay.portlet.dynamicdatamapping.model.DDMStructure;
import com.liferay.portlet.dynamicdatamapping.model.DDMTemplate;
import com.liferay.portlet.dynamicdatamapping.service.DDMStructureLocalServiceUtil;
import com.liferay.portlet.dynamicdatamapping.service.DDMTemplateLocalServiceUtil;
import com.liferay.portlet.journal.service.JournalArticleLocalServiceUtil;
import com.liferay.portlet.messageboards.model.MBCategory;
import com.liferay.portlet.messageboards.model.MBMessage;
import com.liferay.portlet.messageboards.model.MBThread;
import com.liferay.portlet.messageboards.service.MBCategoryLocalServiceUtil;
import com.liferay.portlet.messageboards.service.MBMessageLocalServiceUtil;
import com.liferay.portlet.messageboards.service.MBThreadLocalServiceUtil;
import com.liferay.privatemessaging.service.UserThreadLocalServiceUtil;

import it.norvivio.liferay.service.base.InvokableServiceBaseImpl;
import it.norvivio.liferay.service.ittwobeupService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import org.xml.sax.InputSource;

/**
 * The implementation of the ittwobeup remote service: helpers over the
 * portal's own services.
 */
public class ittwobeupServiceImpl extends InvokableServiceBaseImpl
	implements ittwobeupService {

	/**
	 * Works in the default time zone; a negative days value moves back.
	 */
	@Override
	public Date addDays(Date date, int days) {
		Calendar calendar = Calendar.getInstance();

		calendar.setTime(date);
		calendar.add(Calendar.DATE, days);

		return calendar.getTime();
	}

	@Override
	public int getDayOfWeek(Date dat) {
		Calendar calendar = Calendar.getInstance();

		calendar.setTime(dat);

		// Calendar numbering: 1 is Sunday and 7 is Saturday.
		return calendar.get(Calendar.DAY_OF_WEEK);
	}

	@Override
	public String toWebdavCreateFolder(String puserid, String pgroupid,
			String pcompanyid, String psiteid, String prepositoryId,
			String pfolderIdroot, String folderpath, String filePath,
			String titolo, String descrizione, boolean versioning)
		throws PortalException {

		// The folder path is found or created first, and the file is then looked up by title
		// inside it.
		long folderId = createFolderWebdav(puserid, pgroupid, pcompanyid,
			psiteid, prepositoryId, pfolderIdroot, folderpath);

		// GetterUtil.getLong turns a string that is not a number into 0.
		long userId = GetterUtil.getLong(puserid);
		File file = new File(filePath);
		ServiceContext serviceContext = _getServiceContext(
			GetterUtil.getLong(pcompanyid), GetterUtil.getLong(psiteid),
			userId);

		try {
			FileEntry fileEntry = null;

			try {
				// The lookup uses pgroupid as the repository while the add uses prepositoryId, so
				// both should name the same repository for an existing title to be found.
				fileEntry = DLAppLocalServiceUtil.getFileEntry(
					GetterUtil.getLong(pgroupid), folderId, titolo);
			}
			catch (NoSuchFileEntryException nsfee) {
			}

			// With versioning, an existing entry gets a new version and keeps its uuid. Otherwise
			// it is deleted and added again, so the uuid returned changes.
			if ((fileEntry != null) && versioning) {
				fileEntry = DLAppLocalServiceUtil.updateFileEntry(userId,
					fileEntry.getFileEntryId(), file.getName(),
					ContentTypes.APPLICATION_OCTET_STREAM, titolo, descrizione,
					null, false, file, serviceContext);
			}
			else {
				if (fileEntry != null) {
					DLAppLocalServiceUtil.deleteFileEntry(
						fileEntry.getFileEntryId());
				}

				fileEntry = DLAppLocalServiceUtil.addFileEntry(userId,
					GetterUtil.getLong(prepositoryId), folderId, file.getName(),
					ContentTypes.APPLICATION_OCTET_STREAM, titolo, descrizione,
					null, file, serviceContext);
			}

			return fileEntry.getUuid();
		}
		catch (SystemException se) {
			throw new PortalException(se);
		}
	}

	@Override
	public long createFolderWebdav(String puserid, String pgroupid,
			String pcompanyid, String psiteid, String prepositoryId,
			String pfolderIdroot, String folderpath)
		throws PortalException {

		long repositoryId = GetterUtil.getLong(prepositoryId);
		long folderId = GetterUtil.getLong(pfolderIdroot);

		try {
			// Empty segments are skipped, so "/a//b/" walks a then b. An empty path returns
			// pfolderIdroot itself.
			for (String name : folderpath.split("/")) {
				if (name.isEmpty()) {
					continue;
				}

				try {
					folderId = DLAppLocalServiceUtil.getFolder(
						repositoryId, folderId, name).getFolderId();
				}
				catch (NoSuchFolderException nsfe) {
					// A missing segment is created under the previous one, with its name also used
					// as its description.
					folderId = DLAppLocalServiceUtil.addFolder(
						GetterUtil.getLong(puserid), repositoryId, folderId,
						name, name,
						_getServiceContext(GetterUtil.getLong(pcompanyid),
							GetterUtil.getLong(psiteid),
							GetterUtil.getLong(puserid))
					).getFolderId();
				}
			}
		}
		catch (SystemException se) {
			throw new PortalException(se);
		}

		return folderId;
	}

	@Override
	public String deleteWebDav(String uuid, long groupId) {
		try {
			DLAppLocalServiceUtil.deleteFileEntry(
				DLAppLocalServiceUtil.getFileEntryByUuidAndGroupId(
					uuid, groupId).getFileEntryId());

			// Gives "OK" on success, otherwise the exception's message, which may be null.
			return "OK";
		}
		catch (Exception e) {
			return e.getMessage();
		}
	}

	@Override
	public JSONObject SendNotificationMessage(long senderUserId,
		long reciveUserId, String subject, String body) {

		JSONObject payloadJSONObject = JSONFactoryUtil.createJSONObject();

		payloadJSONObject.put("senderUserId", senderUserId);
		payloadJSONObject.put("subject", subject);
		payloadJSONObject.put("body", body);

		try {
			// The payload is stored as JSON text under the type "ittwobeup"; any failure becomes a
			// RuntimeException.
			UserNotificationEventLocalServiceUtil.addUserNotificationEvent(
				reciveUserId, "ittwobeup", System.currentTimeMillis(), 0,
				payloadJSONObject.toString(), false, new ServiceContext());
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}

		return payloadJSONObject;
	}

	@Override
	public JSONObject SendMultiNotificationMessage(long senderUserId,
		String reciveUserIdCommaSep, String subject, String body) {

		JSONObject jsonObject = JSONFactoryUtil.createJSONObject();

		// Ids are comma-separated; entries that are not numbers become 0. A repeated id is
		// notified twice but keeps one key in the result.
		for (long reciveUserId : StringUtil.split(reciveUserIdCommaSep, 0L)) {
			jsonObject.put(String.valueOf(reciveUserId),
				SendNotificationMessage(
					senderUserId, reciveUserId, subject, body));
		}

		return jsonObject;
	}

	@Override
	public String SendPrivateMessage(long fromuserId, long companyId,
		String nameto, String subject, String body, String pathFileSep) {

		try {
			// The ThemeDisplay carries only the company.
			ThemeDisplay themeDisplay = new ThemeDisplay();

			themeDisplay.setCompany(
				CompanyLocalServiceUtil.getCompany(companyId));

			List<ObjectValuePair<String, InputStream>> files = _getFiles(
				pathFileSep);

			// The attachment streams are closed in the finally, whether or not sending succeeds.
			try {
				return String.valueOf(
					UserThreadLocalServiceUtil.addPrivateMessage(fromuserId, 0,
						nameto, subject, body, files, themeDisplay
					).getMessageId());
			}
			finally {
				_close(files);
			}
		}
		catch (Exception e) {
			// Any failure, including a missing file, gives null.
			return null;
		}
	}

	@Override
	public String AggiungiAppuntamentoCalendario(long calendarId,
		int annoStart, int meseStart, int giornoStart, int oraStart,
		int minutoStart, int annoEnd, int meseEnd, int giornoEnd, int oraEnd,
		int minutoEnd, String titolo, String descrizione) {

		// Title and description are stored under the default locale only.
		Locale locale = LocaleUtil.getDefault();

		try {
			// Months are taken 1-based and GregorianCalendar counts from 0, hence the -1:
			// meseStart 3 is March. Times are read in the default time zone.
			return String.valueOf(
				CalendarBookingLocalServiceUtil.addCalendarBooking(
					PrincipalThreadLocal.getUserId(), calendarId, new long[0],
					0, Collections.singletonMap(locale, titolo),
					Collections.singletonMap(locale, descrizione), null,
					new GregorianCalendar(annoStart, meseStart - 1,
						giornoStart, oraStart, minutoStart).getTimeInMillis(),
					new GregorianCalendar(annoEnd, meseEnd - 1, giornoEnd,
						oraEnd, minutoEnd).getTimeInMillis(),
					false, null, 0, null, 0, null, new ServiceContext()
				).getCalendarBookingId());
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public List<UserTracker> GetUtentiOnline(ThemeDisplay td) {
		try {
			// Returns all trackers of the display's company, with no paging.
			return UserTrackerLocalServiceUtil.getUserTrackers(
				td.getCompanyId(), QueryUtil.ALL_POS, QueryUtil.ALL_POS);
		}
		catch (SystemException se) {
			throw new RuntimeException(se);
		}
	}

	@Override
	public String ForumInsertCategory(long companyId, long groupId,
		long userId, long parentCategoryId, String description, String name) {

		try {
			return String.valueOf(MBCategoryLocalServiceUtil.addCategory(
				userId, parentCategoryId, name, description,
				_getServiceContext(companyId, groupId, userId)
			).getCategoryId());
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public String ForumInsertDiscussion(long companyId, long groupId,
		long userId, long rootMessageId, long parentMessageId, long threadId,
		long categoryId, String body, String subject, String creationDate,
		String modifiedDate, String lastPostDate, int countViews,
		String pathFileSep, String fileBody) {

		// A new SimpleDateFormat each call, since instances are not thread-safe. All three dates
		// must follow _DATE_PATTERN, or parsing throws.
		DateFormat dateFormat = new SimpleDateFormat(_DATE_PATTERN);

		try {
			ServiceContext serviceContext = _getServiceContext(
				companyId, groupId, userId);

			serviceContext.setCreateDate(dateFormat.parse(creationDate));
			serviceContext.setModifiedDate(dateFormat.parse(modifiedDate));

			// When fileBody names a file, its UTF-8 content replaces body.
			if (Validator.isNotNull(fileBody)) {
				body = new String(
					Files.readAllBytes(Paths.get(fileBody)), "UTF-8");
			}

			List<ObjectValuePair<String, InputStream>> files = _getFiles(
				pathFileSep);
			MBMessage message;

			try {
				// The user's full name is the author name and the body is read as "bbcode".
				message = MBMessageLocalServiceUtil.addMessage(userId,
					UserLocalServiceUtil.getUser(userId).getFullName(), groupId,
					categoryId, threadId, parentMessageId, subject, body,
					"bbcode", files, false, 0, false, serviceContext);
			}
			finally {
				_close(files);
			}

			// The thread is read from the message, so it is the one the message ended up in.
			MBThread thread = MBThreadLocalServiceUtil.getThread(
				message.getThreadId());

			// Last post date and view count are set after the add and then saved.
			thread.setLastPostDate(dateFormat.parse(lastPostDate));
			thread.setViewCount(countViews);

			MBThreadLocalServiceUtil.updateMBThread(thread);

			return String.valueOf(message.getMessageId());
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public String ForumGetCategoryByName(long groupId, String catName) {
		try {
			for (MBCategory category :
					MBCategoryLocalServiceUtil.getCategories(groupId)) {

				// Takes the first exact, case-sensitive match; "0" when none. catName must not be
				// null.
				if (catName.equals(category.getName())) {
					return String.valueOf(category.getCategoryId());
				}
			}

			return "0";
		}
		catch (SystemException se) {
			throw new RuntimeException(se);
		}
	}

	@Override
	public String ForumMoveToParentCategoryByName(long groupId, String catSorg,
			String catDest)
		throws PortalException, SystemException {

		// A catDest name that is not found gives 0 as the new parent id.
		MBCategory category = MBCategoryLocalServiceUtil.getCategory(
			GetterUtil.getLong(ForumGetCategoryByName(groupId, catSorg)));

		category.setParentCategoryId(
			GetterUtil.getLong(ForumGetCategoryByName(groupId, catDest)));

		return String.valueOf(MBCategoryLocalServiceUtil.updateMBCategory(
			category).getCategoryId());
	}

	@Override
	public void UserUpdateExpandoBridge(long userId, String attribName,
			String attribValue)
		throws PortalException, SystemException {

		User user = UserLocalServiceUtil.getUser(userId);

		// The attribute is written through the user's expando bridge; the user itself is not
		// updated.
		user.getExpandoBridge().setAttribute(attribName, attribValue);
	}

	@Override
	public void UserUpdateProfileImage(long userId, String pathFile) {
		try {
			UserLocalServiceUtil.updatePortrait(
				userId, Files.readAllBytes(Paths.get(pathFile)));
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public String ForumInsertDiscussionFromVanilla(long companyId,
		long groupId, long userId, long rootMessageId, long parentMessageId,
		long threadId, long categoryId, String tipoThreadComm, String id) {

		// Column order must match the ForumInsertDiscussion arguments: 1 subject, 2 body, 3 to 5
		// dates, 6 views. COALESCE falls back to the insert date so no date passed to format is
		// null.
		String sql = "SELECT Name, Body, DateInserted, " +
			"COALESCE(DateUpdated, DateInserted), " +
			"COALESCE(DateLastComment, DateInserted), CountViews " +
			"FROM GDN_Discussion WHERE DiscussionID = ?";

		if (!"thread".equals(tipoThreadComm)) {
			// Comments have no title, so the subject is empty; the view count comes from the
			// parent discussion.
			sql = "SELECT '', c.Body, c.DateInserted, " +
				"COALESCE(c.DateUpdated, c.DateInserted), c.DateInserted, " +
				"d.CountViews FROM GDN_Comment c JOIN GDN_Discussion d ON " +
				"d.DiscussionID = c.DiscussionID WHERE c.CommentID = ?";
		}

		DateFormat dateFormat = new SimpleDateFormat(_DATE_PATTERN);

		// Connection settings are read from portlet.properties on every call.
		try (Connection con = DriverManager.getConnection(
				_getPortletProperty("vanilla.jdbc.url"),
				_getPortletProperty("vanilla.jdbc.username"),
				_getPortletProperty("vanilla.jdbc.password"));
			PreparedStatement ps = con.prepareStatement(sql)) {

			// An id that is not a number becomes 0.
			ps.setLong(1, GetterUtil.getLong(id));

			ResultSet rs = ps.executeQuery();

			if (!rs.next()) {
				// "0" when no row matches.
				return "0";
			}

			// No attachments, and the body comes from the query rather than a file.
			return ForumInsertDiscussion(companyId, groupId, userId,
				rootMessageId, parentMessageId, threadId, categoryId,
				rs.getString(2), rs.getString(1),
				dateFormat.format(rs.getTimestamp(3)),
				dateFormat.format(rs.getTimestamp(4)),
				dateFormat.format(rs.getTimestamp(5)), rs.getInt(6), null,
				null);
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public DDMStructure getDDMStructureByName(long groupId, String structName)
		throws PortalException {

		try {
			for (DDMStructure structure :
					DDMStructureLocalServiceUtil.getStructures(groupId)) {

				// Compares the name in the default locale and returns the first match; otherwise
				// NoSuchStructureException.
				if (structName.equals(
						structure.getName(LocaleUtil.getDefault()))) {

					return structure;
				}
			}
		}
		catch (SystemException se) {
			throw new PortalException(se);
		}

		throw new NoSuchStructureException(
			"No structure exists with the name " + structName);
	}

	@Override
	public DDMTemplate getDDMTemplateByName(long groupId, String templName) {
		try {
			for (DDMTemplate template :
					DDMTemplateLocalServiceUtil.getTemplates(groupId)) {

				if (templName.equals(
						template.getName(LocaleUtil.getDefault()))) {

					return template;
				}
			}

			// null when no template matches; the article is then added without a template key.
			return null;
		}
		catch (SystemException se) {
			throw new RuntimeException(se);
		}
	}

	@Override
	public long getCategoryByName(long groupId, String categName) {
		try {
			List<AssetCategory> categories = AssetCategoryLocalServiceUtil.search(
				groupId, categName, new String[0], QueryUtil.ALL_POS,
				QueryUtil.ALL_POS);

			// Takes the first search result; 0 when there is none.
			return categories.isEmpty() ? 0 : categories.get(0).getCategoryId();
		}
		catch (SystemException se) {
			throw new RuntimeException(se);
		}
	}

	@Override
	public String generateArticleStructByXmlContent(long groupId, long userId,
			long companyId, long parentFolderId, String titleArt,
			String xmlData, String tagsCommaSep, String catsCommaSep,
			String language, String country, String structName,
			String templName)
		throws DocumentException, PortalException {

		DDMStructure structure = getDDMStructureByName(groupId, structName);
		DDMTemplate template = getDDMTemplateByName(groupId, templName);

		ServiceContext serviceContext = _getServiceContext(
			companyId, groupId, userId);

		serviceContext.setAssetTagNames(StringUtil.split(tagsCommaSep));

		List<Long> categoryIds = new ArrayList<Long>();

		for (String categoryName : StringUtil.split(catsCommaSep)) {
			long categoryId = getCategoryByName(groupId, categoryName);

			// Category names that are not found (0) are left out.
			if (categoryId > 0) {
				categoryIds.add(categoryId);
			}
		}

		serviceContext.setAssetCategoryIds(ArrayUtil.toLongArray(categoryIds));

		try {
			return JournalArticleLocalServiceUtil.addArticle(userId, groupId,
				parentFolderId, Collections.singletonMap(
					new Locale(language, country), titleArt),
				null, xmlData, structure.getStructureKey(),
				(template == null) ? null : template.getTemplateKey(),
				serviceContext).getArticleId();
		}
		catch (SystemException se) {
			throw new PortalException(se);
		}
	}

	@Override
	public void generateArticlesStruct(long groupId, long userId,
			long companyId, long parentFolderId, String language,
			String country, String structName, String templName,
			String fileXmlStruct, String fileXmlValue)
		throws DocumentException, PortalException {

		try {
			String xsd = new String(
				Files.readAllBytes(Paths.get(fileXmlStruct)), "UTF-8");

			// Each non-empty line is "title|type|key|value|type|key|value...". For example,
			// "Doc|text|nome|Anna" creates an article titled Doc with field nome of type text set
			// to Anna.
			for (String record : Files.readAllLines(Paths.get(fileXmlValue))) {
				if (record.isEmpty()) {
					continue;
				}

				// The limit of -1 keeps trailing empty fields, so "Doc|text|nome|" sets an empty
				// value.
				String[] values = record.split("\\|", -1);
				// Every line starts again from the unmodified structure XML.
				String xml = xsd;

				// Only complete triples are applied; a trailing partial triple is ignored.
				for (int i = 1; (i + 2) < values.length; i += 3) {
					xml = setFieldValueStruct(
						xml, values[i], values[i + 1], values[i + 2]);
				}

				generateArticleStructByXmlContent(groupId, userId, companyId,
					parentFolderId, values[0], xml, null, null, language,
					country, structName, templName);
			}
		}
		catch (IOException ioe) {
			throw new PortalException(ioe);
		}
	}

	@Override
	public String setFieldValueStruct(String xsd, String type, String key,
			String value)
		throws DocumentException {

		try {
			DocumentBuilderFactory documentBuilderFactory =
				DocumentBuilderFactory.newInstance();

			// Any document that has a DOCTYPE is rejected, and the failure becomes a
			// DocumentException.
			documentBuilderFactory.setFeature(
				"http://apache.org/xml/features/disallow-doctype-decl", true);

			Document document =
				documentBuilderFactory.newDocumentBuilder().parse(
					new InputSource(new StringReader(xsd)));

			NodeList elements = document.getElementsByTagName(
				"dynamic-element");

			for (int i = 0; i < elements.getLength(); i++) {
				Element element = (Element)elements.item(i);

				// Name and type must both match. Every matching element is updated, not only the
				// first.
				if (!key.equals(element.getAttribute("name")) ||
					!type.equals(element.getAttribute("type"))) {

					continue;
				}

				for (Node child = element.getFirstChild(); child != null;) {
					// The next sibling is saved first, because a removed node no longer links to
					// its siblings.
					Node next = child.getNextSibling();

					if ("dynamic-content".equals(child.getNodeName())) {
						element.removeChild(child);
					}

					child = next;
				}

				Element content = document.createElement("dynamic-content");

				// A CDATA section keeps markup in the value as literal text.
				content.appendChild(document.createCDATASection(value));
				element.appendChild(content);
			}

			StringWriter stringWriter = new StringWriter();

			TransformerFactory.newInstance().newTransformer().transform(
				new DOMSource(document), new StreamResult(stringWriter));

			return stringWriter.toString();
		}
		catch (Exception e) {
			throw new DocumentException(e.getMessage(), e);
		}
	}

	@Override
	public void setFolderPermission(long companyId, String folderId,
		long roleId) {

		try {
			// Grants the role only VIEW on that single folder.
			ResourcePermissionLocalServiceUtil.setResourcePermissions(
				companyId, DLFolder.class.getName(),
				ResourceConstants.SCOPE_INDIVIDUAL, folderId, roleId,
				new String[] {ActionKeys.VIEW});
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public long getUserHaveRole(ThemeDisplay td, String roleName) {
		try {
			Role role = RoleLocalServiceUtil.fetchRole(
				td.getCompanyId(), roleName);

			// Gives 0 both when the role does not exist and when the user lacks it.
			if ((role != null) && RoleLocalServiceUtil.hasUserRole(
					td.getUserId(), role.getRoleId())) {

				return role.getRoleId();
			}

			return 0;
		}
		catch (SystemException se) {
			throw new RuntimeException(se);
		}
	}

	@Override
	public long getUserHaveGroup(ThemeDisplay td, String groupName) {
		try {
			Group group = GroupLocalServiceUtil.fetchGroup(
				td.getCompanyId(), groupName);

			if ((group != null) && GroupLocalServiceUtil.hasUserGroup(
					td.getUserId(), group.getGroupId())) {

				return group.getGroupId();
			}

			return 0;
		}
		catch (SystemException se) {
			throw new RuntimeException(se);
		}
	}

	@Override
	public long getRoleIdByName(String roleName) throws Exception {
		// The company comes from the current thread; an unknown role name throws.
		return RoleLocalServiceUtil.getRole(
			CompanyThreadLocal.getCompanyId(), roleName).getRoleId();
	}

	@Override
	public String getLastVersionWEBDAV(String uuid, long companyId) {
		try {
			// Any failure, including an unknown uuid, gives null.
			return DLFileEntryLocalServiceUtil.getDLFileEntryByUuidAndCompanyId(
				uuid, companyId).getVersion();
		}
		catch (Exception e) {
			return null;
		}
	}

	@Override
	public void setFolderPermissionWebdav(String puserid, String pgroupid,
			String pcompanyid, String psiteid, String prepositoryId,
			String pfolderIdroot, String folderpath, long roleId)
		throws PortalException {

		// Creates the folder path first if it is missing, then sets the permission on its last
		// folder.
		setFolderPermission(GetterUtil.getLong(pcompanyid),
			String.valueOf(createFolderWebdav(puserid, pgroupid, pcompanyid,
				psiteid, prepositoryId, pfolderIdroot, folderpath)),
			roleId);
	}

	@Override
	public String getUserProfileImageUrl(long userId, ThemeDisplay td) {
		try {
			User user = UserLocalServiceUtil.getUser(userId);

			return UserConstants.getPortraitURL(
				td.getPathImage(), user.isMale(), user.getPortraitId());
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public String ScriviWEBDAV(String puserid, String pgroupid,
			String pcompanyid, String psiteid, String prepositoryid,
			String cartellaRadice, String cartellaFoglia, String descrizione,
			String filePath, String title, String anno, String mese,
			boolean versioning)
		throws PortalException {

		// Starts from root folder "0" and builds "root/leaf/anno/mese", for example
		// "Archivio/Fatture/<anno>/<mese>".
		return toWebdavCreateFolder(puserid, pgroupid, pcompanyid, psiteid,
			prepositoryid, "0",
			cartellaRadice + "/" + cartellaFoglia + "/" + anno + "/" + mese,
			filePath, title, descrizione, versioning);
	}

	@Override
	public String toUnicode(String pp) {
		return UnicodeFormatter.toString(pp);
	}

	@Override
	public JSONObject getFileWebDav(String uuid, long groupId,
		String pathDest) {

		return _getFile(uuid, groupId, pathDest, null);
	}

	@Override
	public JSONObject getFileWebDavNew(String uuid, long groupId,
		String pathDest) {

		return getFileWebDavNew(uuid, groupId, pathDest, null);
	}

	@Override
	public JSONObject getFileWebDavNew(String uuid, long groupId,
		String pathDest, String fileNameNew) {

		// Each call copies into a new temporary folder named userId + "_" plus a random suffix, so
		// repeated calls do not overwrite each other. If the folder cannot be created, the null
		// path ends in the "error" entry.
		return _getFile(uuid, groupId, CreaTempFolderNew(
			PrincipalThreadLocal.getUserId(), pathDest), fileNameNew);
	}

	@Override
	public String CreaTempFolderNew(long userId, String pathTemp) {
		try {
			// pathTemp must already exist.
			return Files.createTempDirectory(
				Paths.get(pathTemp), userId + "_").toString();
		}
		catch (Exception e) {
			return null;
		}
	}

	@Override
	public String encryptUrl(String dato) {
		try {
			Cipher cipher = Cipher.getInstance("AES");

			// The key property's UTF-8 bytes must be 16, 24 or 32 long to be a valid AES key. A
			// missing property throws here.
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(
				_getPortletProperty("encrypt.url.key").getBytes("UTF-8"),
				"AES"));

			// URL-safe Base64 without padding; a 16-byte ciphertext gives 22 characters.
			return Base64.getUrlEncoder().withoutPadding().encodeToString(
				cipher.doFinal(dato.getBytes("UTF-8")));
		}
		catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private void _close(List<ObjectValuePair<String, InputStream>> files) {
		for (ObjectValuePair<String, InputStream> file : files) {
			StreamUtil.cleanUp(file.getValue());
		}
	}

	/**
	 * Writes the latest content of the file entry into the folder, as
	 * <code>fileName</code> or else as its title.
	 */
	private JSONObject _getFile(String uuid, long groupId, String pathDest,
		String fileName) {

		JSONObject jsonObject = JSONFactoryUtil.createJSONObject();

		try {
			FileEntry fileEntry =
				DLAppLocalServiceUtil.getFileEntryByUuidAndGroupId(
					uuid, groupId);

			// Falls back to the entry's title when no name is given.
			if (Validator.isNull(fileName)) {
				fileName = fileEntry.getTitle();
			}

			Path path = Paths.get(pathDest, fileName).normalize();

			// Names that leave pathDest after normalizing, such as "../x", are refused, and this
			// shows up under "error".
			if (!path.startsWith(Paths.get(pathDest).normalize())) {
				throw new IllegalArgumentException(fileName);
			}

			try (InputStream inputStream =
					DLFileEntryLocalServiceUtil.getFileAsStream(
						fileEntry.getFileEntryId(), fileEntry.getVersion())) {

				// A file of the same name in the folder is overwritten.
				Files.copy(inputStream, path,
					StandardCopyOption.REPLACE_EXISTING);
			}

			// "path" is the folder, not the full file path.
			jsonObject.put("path", pathDest);
			jsonObject.put("fileName", fileName);
		}
		catch (Exception e) {
			// String.valueOf turns a null message into "null".
			jsonObject.put("error", String.valueOf(e.getMessage()));
		}

		return jsonObject;
	}

	private List<ObjectValuePair<String, InputStream>> _getFiles(
			String pathFileSep)
		throws IOException {

		List<ObjectValuePair<String, InputStream>> files =
			new ArrayList<ObjectValuePair<String, InputStream>>();

		// Paths are separated by ";". The streams opened here stay open until the caller passes
		// the list to _close.
		for (String path : StringUtil.split(pathFileSep, ';')) {
			files.add(new ObjectValuePair<String, InputStream>(
				Paths.get(path).getFileName().toString(),
				Files.newInputStream(Paths.get(path))));
		}

		return files;
	}

	private String _getPortletProperty(String key) throws Exception {
		Properties properties = new Properties();

		// Read again on every call. A missing portlet.properties makes load fail, and a missing
		// key gives null.
		try (InputStream inputStream = getClass().getClassLoader(
				).getResourceAsStream("portlet.properties")) {

			properties.load(inputStream);
		}

		return properties.getProperty(key);
	}

	private static final String _DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

	private ServiceContext _getServiceContext(long companyId, long groupId,
		long userId) {

		ServiceContext serviceContext = new ServiceContext();

		serviceContext.setCompanyId(companyId);
		serviceContext.setScopeGroupId(groupId);
		serviceContext.setUserId(userId);
		// Every entity created with this context gets group and guest permissions.
		serviceContext.setAddGroupPermissions(true);
		serviceContext.setAddGuestPermissions(true);

		return serviceContext;
	}
}
