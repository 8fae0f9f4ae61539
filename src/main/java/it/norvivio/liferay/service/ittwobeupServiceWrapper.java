/*
 * Forwards each ittwobeupService call to a single held ittwobeupService delegate, which does all
 * the work. Each interface method passes its arguments to the delegate method of the same name,
 * unchanged and in the same order. It returns the delegate's result and lets any exception pass
 * through. The delegate field is the only state. The constructor sets it, either pair of accessors
 * can swap it later, and each call reads it again. As a ServiceWrapper it also exposes the
 * delegate through getWrappedService and setWrappedService.
 */
package it.norvivio.liferay.service;

import com.liferay.portal.service.ServiceWrapper;

/**
 * Implements both the service interface and ServiceWrapper over that interface, so one instance of
 * this class can itself be passed as the delegate of another.
 */
public class ittwobeupServiceWrapper implements ittwobeupService,
	ServiceWrapper<ittwobeupService> {
	/**
	 * Stores the delegate without a null check; with a null delegate, every forwarded call throws
	 * NullPointerException until a setter supplies one.
	 */
	public ittwobeupServiceWrapper(ittwobeupService ittwobeupService) {
		_ittwobeupService = ittwobeupService;
	}

	/**
	 * The wrapper keeps no bean identifier of its own, so setting one and reading it back both act
	 * on the delegate's value.
	 */
	@Override
	public String getBeanIdentifier() {
		return _ittwobeupService.getBeanIdentifier();
	}

	@Override
	public void setBeanIdentifier(String beanIdentifier) {
		_ittwobeupService.setBeanIdentifier(beanIdentifier);
	}

	/**
	 * Passes the method name, the parameter type names and the argument values as given; the two
	 * arrays are not checked for matching length here, and any Throwable from the delegate reaches
	 * the caller unchanged.
	 */
	@Override
	public java.lang.Object invokeMethod(java.lang.String name,
		java.lang.String[] parameterTypes, java.lang.Object[] arguments)
		throws java.lang.Throwable {
		return _ittwobeupService.invokeMethod(name, parameterTypes, arguments);
	}

	/**
	 * A null date or a negative day count is passed on as is; nothing is checked before
	 * forwarding.
	 */
	@Override
	public java.util.Date addDays(java.util.Date date, int days) {
		return _ittwobeupService.addDays(date, days);
	}

	@Override
	public int getDayOfWeek(java.util.Date dat) {
		return _ittwobeupService.getDayOfWeek(dat);
	}

	/**
	 * All identifiers arrive as strings and go through by position. Swapping two same-typed
	 * arguments here would still compile but put values in the wrong slots, so the order must
	 * match the interface exactly.
	 */
	@Override
	public java.lang.String toWebdavCreateFolder(
		java.lang.String puserid, java.lang.String pgroupid,
		java.lang.String pcompanyid, java.lang.String psiteid,
		java.lang.String prepositoryId, java.lang.String pfolderIdroot,
		java.lang.String folderpath, java.lang.String filePath,
		java.lang.String titolo, java.lang.String descrizione, boolean versioning)
		throws com.liferay.portal.kernel.exception.PortalException {
		return _ittwobeupService.toWebdavCreateFolder(puserid, pgroupid,
			pcompanyid, psiteid, prepositoryId, pfolderIdroot, folderpath,
			filePath, titolo, descrizione, versioning);
	}

	/**
	 * Returns whatever long the delegate produces; a PortalException from the delegate is not
	 * wrapped or converted.
	 */
	@Override
	public long createFolderWebdav(java.lang.String puserid,
		java.lang.String pgroupid, java.lang.String pcompanyid,
		java.lang.String psiteid, java.lang.String prepositoryId,
		java.lang.String pfolderIdroot, java.lang.String folderpath)
		throws com.liferay.portal.kernel.exception.PortalException {
		return _ittwobeupService.createFolderWebdav(puserid, pgroupid,
			pcompanyid, psiteid, prepositoryId, pfolderIdroot, folderpath);
	}

	@Override
	public java.lang.String deleteWebDav(java.lang.String uuid, long groupId) {
		return _ittwobeupService.deleteWebDav(uuid, groupId);
	}

	@Override
	public com.liferay.portal.kernel.json.JSONObject SendNotificationMessage(
		long senderUserId, long reciveUserId, java.lang.String subject,
		java.lang.String body) {
		return _ittwobeupService.SendNotificationMessage(senderUserId,
			reciveUserId, subject, body);
	}

	/**
	 * The recipients come as one comma-separated string, which is forwarded as a single value;
	 * this wrapper neither splits nor validates it.
	 */
	@Override
	public com.liferay.portal.kernel.json.JSONObject SendMultiNotificationMessage(
		long senderUserId, java.lang.String reciveUserIdCommaSep,
		java.lang.String subject, java.lang.String body) {
		return _ittwobeupService.SendMultiNotificationMessage(senderUserId,
			reciveUserIdCommaSep, subject, body);
	}

	@Override
	public java.lang.String SendPrivateMessage(long fromuserId, long companyId,
		java.lang.String nameto, java.lang.String subject,
		java.lang.String body, java.lang.String pathFileSep) {
		return _ittwobeupService.SendPrivateMessage(fromuserId, companyId,
			nameto, subject, body, pathFileSep);
	}

	/**
	 * Start and end come as separate year, month, day, hour and minute ints and are forwarded in
	 * that order; there is no range check and no start-before-end check here.
	 */
	@Override
	public java.lang.String AggiungiAppuntamentoCalendario(long calendarId,
		int annoStart, int meseStart, int giornoStart, int oraStart,
		int minutoStart, int annoEnd, int meseEnd, int giornoEnd, int oraEnd,
		int minutoEnd, java.lang.String titolo, java.lang.String descrizione) {
		return _ittwobeupService.AggiungiAppuntamentoCalendario(calendarId,
			annoStart, meseStart, giornoStart, oraStart, minutoStart, annoEnd,
			meseEnd, giornoEnd, oraEnd, minutoEnd, titolo, descrizione);
	}

	@Override
	public java.util.List<com.liferay.portal.model.UserTracker> GetUtentiOnline(
		com.liferay.portal.theme.ThemeDisplay td) {
		return _ittwobeupService.GetUtentiOnline(td);
	}

	@Override
	public java.lang.String ForumInsertCategory(long companyId, long groupId,
		long userId, long parentCategoryId, java.lang.String description,
		java.lang.String name) {
		return _ittwobeupService.ForumInsertCategory(companyId, groupId,
			userId, parentCategoryId, description, name);
	}

	/**
	 * Fifteen arguments go through by position, including three dates given as strings; the
	 * strings are not parsed here.
	 */
	@Override
	public java.lang.String ForumInsertDiscussion(long companyId, long groupId,
		long userId, long rootMessageId, long parentMessageId, long threadId,
		long categoryId, java.lang.String body, java.lang.String subject,
		java.lang.String creationDate, java.lang.String modifiedDate,
		java.lang.String lastPostDate, int countViews,
		java.lang.String pathFileSep, java.lang.String fileBody) {
		return _ittwobeupService.ForumInsertDiscussion(companyId, groupId,
			userId, rootMessageId, parentMessageId, threadId, categoryId, body,
			subject, creationDate, modifiedDate, lastPostDate, countViews,
			pathFileSep, fileBody);
	}

	@Override
	public java.lang.String ForumGetCategoryByName(long groupId,
		java.lang.String catName) {
		return _ittwobeupService.ForumGetCategoryByName(groupId, catName);
	}

	@Override
	public java.lang.String ForumMoveToParentCategoryByName(long groupId,
		java.lang.String catSorg, java.lang.String catDest)
		throws com.liferay.portal.kernel.exception.PortalException,
			com.liferay.portal.kernel.exception.SystemException {
		return _ittwobeupService.ForumMoveToParentCategoryByName(groupId,
			catSorg, catDest);
	}

	/**
	 * Returns nothing, so apart from unchecked exceptions the caller learns of a failure only
	 * through a PortalException or SystemException thrown by the delegate.
	 */
	@Override
	public void UserUpdateExpandoBridge(long userId,
		java.lang.String attribName, java.lang.String attribValue)
		throws com.liferay.portal.kernel.exception.PortalException,
			com.liferay.portal.kernel.exception.SystemException {
		_ittwobeupService.UserUpdateExpandoBridge(userId, attribName, attribValue);
	}

	/**
	 * Declares no checked exception, so any failure in the delegate can reach the caller only as
	 * an unchecked exception.
	 */
	@Override
	public void UserUpdateProfileImage(long userId, java.lang.String pathFile) {
		_ittwobeupService.UserUpdateProfileImage(userId, pathFile);
	}

	@Override
	public java.lang.String ForumInsertDiscussionFromVanilla(long companyId,
		long groupId, long userId, long rootMessageId, long parentMessageId,
		long threadId, long categoryId, java.lang.String tipoThreadComm,
		java.lang.String id) {
		return _ittwobeupService.ForumInsertDiscussionFromVanilla(companyId,
			groupId, userId, rootMessageId, parentMessageId, threadId,
			categoryId, tipoThreadComm, id);
	}

	/**
	 * Declares PortalException, while the template lookup below declares none; callers of the two
	 * must handle failures differently.
	 */
	@Override
	public com.liferay.portlet.dynamicdatamapping.model.DDMStructure getDDMStructureByName(
		long groupId, java.lang.String structName)
		throws com.liferay.portal.kernel.exception.PortalException {
		return _ittwobeupService.getDDMStructureByName(groupId, structName);
	}

	@Override
	public com.liferay.portlet.dynamicdatamapping.model.DDMTemplate getDDMTemplateByName(
		long groupId, java.lang.String templName) {
		return _ittwobeupService.getDDMTemplateByName(groupId, templName);
	}

	@Override
	public long getCategoryByName(long groupId, java.lang.String categName) {
		return _ittwobeupService.getCategoryByName(groupId, categName);
	}

	/**
	 * The XML content and the comma-separated tags and categories are forwarded as raw strings; a
	 * DocumentException or PortalException from the delegate propagates unchanged.
	 */
	@Override
	public java.lang.String generateArticleStructByXmlContent(long groupId,
		long userId, long companyId, long parentFolderId,
		java.lang.String titleArt, java.lang.String xmlData,
		java.lang.String tagsCommaSep, java.lang.String catsCommaSep,
		java.lang.String language, java.lang.String country,
		java.lang.String structName, java.lang.String templName)
		throws com.liferay.portal.kernel.exception.PortalException,
			com.liferay.portal.kernel.xml.DocumentException {
		return _ittwobeupService.generateArticleStructByXmlContent(groupId,
			userId, companyId, parentFolderId, titleArt, xmlData, tagsCommaSep,
			catsCommaSep, language, country, structName, templName);
	}

	@Override
	public void generateArticlesStruct(long groupId, long userId,
		long companyId, long parentFolderId, java.lang.String language,
		java.lang.String country, java.lang.String structName,
		java.lang.String templName, java.lang.String fileXmlStruct,
		java.lang.String fileXmlValue)
		throws com.liferay.portal.kernel.exception.PortalException,
			com.liferay.portal.kernel.xml.DocumentException {
		_ittwobeupService.generateArticlesStruct(groupId, userId, companyId,
			parentFolderId, language, country, structName, templName,
			fileXmlStruct, fileXmlValue);
	}

	@Override
	public java.lang.String setFieldValueStruct(java.lang.String xsd,
		java.lang.String type, java.lang.String key, java.lang.String value)
		throws com.liferay.portal.kernel.xml.DocumentException {
		return _ittwobeupService.setFieldValueStruct(xsd, type, key, value);
	}

	@Override
	public void setFolderPermission(long companyId,
		java.lang.String folderId, long roleId) {
		_ittwobeupService.setFolderPermission(companyId, folderId, roleId);
	}

	@Override
	public long getUserHaveRole(com.liferay.portal.theme.ThemeDisplay td,
		java.lang.String roleName) {
		return _ittwobeupService.getUserHaveRole(td, roleName);
	}

	@Override
	public long getUserHaveGroup(com.liferay.portal.theme.ThemeDisplay td,
		java.lang.String groupName) {
		return _ittwobeupService.getUserHaveGroup(td, groupName);
	}

	/**
	 * Declares the broad Exception type, so callers must catch Exception, not just the portal
	 * exception types.
	 */
	@Override
	public long getRoleIdByName(java.lang.String roleName)
		throws java.lang.Exception {
		return _ittwobeupService.getRoleIdByName(roleName);
	}

	@Override
	public java.lang.String getLastVersionWEBDAV(java.lang.String uuid,
		long companyId) {
		return _ittwobeupService.getLastVersionWEBDAV(uuid, companyId);
	}

	@Override
	public void setFolderPermissionWebdav(java.lang.String puserid,
		java.lang.String pgroupid, java.lang.String pcompanyid,
		java.lang.String psiteid, java.lang.String prepositoryId,
		java.lang.String pfolderIdroot, java.lang.String folderpath,
		long roleId) throws com.liferay.portal.kernel.exception.PortalException {
		_ittwobeupService.setFolderPermissionWebdav(puserid, pgroupid,
			pcompanyid, psiteid, prepositoryId, pfolderIdroot, folderpath,
			roleId);
	}

	@Override
	public java.lang.String getUserProfileImageUrl(long userId,
		com.liferay.portal.theme.ThemeDisplay td) {
		return _ittwobeupService.getUserProfileImageUrl(userId, td);
	}

	@Override
	public java.lang.String ScriviWEBDAV(java.lang.String puserid,
		java.lang.String pgroupid, java.lang.String pcompanyid,
		java.lang.String psiteid, java.lang.String prepositoryid,
		java.lang.String cartellaRadice, java.lang.String cartellaFoglia,
		java.lang.String descrizione, java.lang.String filePath,
		java.lang.String title, java.lang.String anno, java.lang.String mese,
		boolean versioning)
		throws com.liferay.portal.kernel.exception.PortalException {
		return _ittwobeupService.ScriviWEBDAV(puserid, pgroupid, pcompanyid,
			psiteid, prepositoryid, cartellaRadice, cartellaFoglia, descrizione,
			filePath, title, anno, mese, versioning);
	}

	@Override
	public java.lang.String toUnicode(java.lang.String pp) {
		return _ittwobeupService.toUnicode(pp);
	}

	@Override
	public com.liferay.portal.kernel.json.JSONObject getFileWebDav(
		java.lang.String uuid, long groupId, java.lang.String pathDest) {
		return _ittwobeupService.getFileWebDav(uuid, groupId, pathDest);
	}

	@Override
	public com.liferay.portal.kernel.json.JSONObject getFileWebDavNew(
		java.lang.String uuid, long groupId, java.lang.String pathDest) {
		return _ittwobeupService.getFileWebDavNew(uuid, groupId, pathDest);
	}

	/**
	 * Each getFileWebDavNew overload maps to the delegate overload with the same arguments; only
	 * this one forwards fileNameNew.
	 */
	@Override
	public com.liferay.portal.kernel.json.JSONObject getFileWebDavNew(
		java.lang.String uuid, long groupId, java.lang.String pathDest,
		java.lang.String fileNameNew) {
		return _ittwobeupService.getFileWebDavNew(uuid, groupId, pathDest,
			fileNameNew);
	}

	@Override
	public java.lang.String CreaTempFolderNew(long userId,
		java.lang.String pathTemp) {
		return _ittwobeupService.CreaTempFolderNew(userId, pathTemp);
	}

	@Override
	public java.lang.String encryptUrl(java.lang.String dato) {
		return _ittwobeupService.encryptUrl(dato);
	}

	/**
	 * Reads the same field as getWrappedService, so both getters return the same reference, and a
	 * call to either setter changes what both return.
	 */
	public ittwobeupService getWrappedittwobeupService() {
		return _ittwobeupService;
	}

	public void setWrappedittwobeupService(ittwobeupService ittwobeupService) {
		_ittwobeupService = ittwobeupService;
	}

	@Override
	public ittwobeupService getWrappedService() {
		return _ittwobeupService;
	}

	@Override
	public void setWrappedService(ittwobeupService ittwobeupService) {
		_ittwobeupService = ittwobeupService;
	}

	/**
	 * Not final, so a setter can replace the delegate after construction; each forwarding method
	 * reads it at call time, so a replacement takes effect from the next call.
	 */
	private ittwobeupService _ittwobeupService;
}
