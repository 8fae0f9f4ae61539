package it.norvivio.liferay.service;

import com.liferay.portal.kernel.bean.PortletBeanLocatorUtil;
import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.liferay.portal.kernel.util.ReferenceRegistry;
import com.liferay.portal.kernel.xml.DocumentException;
import com.liferay.portal.model.UserTracker;
import com.liferay.portal.service.InvokableService;
import com.liferay.portal.theme.ThemeDisplay;
import com.liferay.portlet.dynamicdatamapping.model.DDMStructure;
import com.liferay.portlet.dynamicdatamapping.model.DDMTemplate;

/**
 * Provides the remote service utility for ittwobeup. All calls are delegated
 * to the {@link ittwobeupService} located for this portlet context.
 *
 * @see ittwobeupService
 * @generated
 */
public class ittwobeupServiceUtil {
    private static ittwobeupService _service;

    /**
    * Returns the Spring bean ID for this bean.
    *
    * @return the Spring bean ID for this bean
    */
    public static java.lang.String getBeanIdentifier() {
        return getService().getBeanIdentifier();
    }

    /**
    * Sets the Spring bean ID for this bean.
    *
    * @param beanIdentifier the Spring bean ID for this bean
    */
    public static void setBeanIdentifier(java.lang.String beanIdentifier) {
        getService().setBeanIdentifier(beanIdentifier);
    }

    public static java.lang.Object invokeMethod(java.lang.String name,
        java.lang.String[] parameterTypes, java.lang.Object[] arguments)
        throws java.lang.Throwable {
        return getService().invokeMethod(name, parameterTypes, arguments);
    }

    public static java.util.Date addDays(java.util.Date date, int days) {
        return getService().addDays(date, days);
    }

    public static int getDayOfWeek(java.util.Date dat) {
        return getService().getDayOfWeek(dat);
    }

    public static java.lang.String toWebdavCreateFolder(
        java.lang.String puserid, java.lang.String pgroupid,
        java.lang.String pcompanyid, java.lang.String psiteid,
        java.lang.String prepositoryId, java.lang.String pfolderIdroot,
        java.lang.String folderpath, java.lang.String filePath,
        java.lang.String titolo, java.lang.String descrizione, boolean versioning)
        throws PortalException {
        return getService()
                   .toWebdavCreateFolder(puserid, pgroupid, pcompanyid,
            psiteid, prepositoryId, pfolderIdroot, folderpath, filePath,
            titolo, descrizione, versioning);
    }

    public static long createFolderWebdav(java.lang.String puserid,
        java.lang.String pgroupid, java.lang.String pcompanyid,
        java.lang.String psiteid, java.lang.String prepositoryId,
        java.lang.String pfolderIdroot, java.lang.String folderpath)
        throws PortalException {
        return getService()
                   .createFolderWebdav(puserid, pgroupid, pcompanyid, psiteid,
            prepositoryId, pfolderIdroot, folderpath);
    }

    public static java.lang.String deleteWebDav(java.lang.String uuid,
        long groupId) {
        return getService().deleteWebDav(uuid, groupId);
    }

    public static com.liferay.portal.kernel.json.JSONObject SendNotificationMessage(
        long senderUserId, long reciveUserId, java.lang.String subject,
        java.lang.String body) {
        return getService()
                   .SendNotificationMessage(senderUserId, reciveUserId,
            subject, body);
    }

    public static com.liferay.portal.kernel.json.JSONObject SendMultiNotificationMessage(
        long senderUserId, java.lang.String reciveUserIdCommaSep,
        java.lang.String subject, java.lang.String body) {
        return getService()
                   .SendMultiNotificationMessage(senderUserId,
            reciveUserIdCommaSep, subject, body);
    }

    public static java.lang.String SendPrivateMessage(long fromuserId,
        long companyId, java.lang.String nameto, java.lang.String subject,
        java.lang.String body, java.lang.String pathFileSep) {
        return getService()
                   .SendPrivateMessage(fromuserId, companyId, nameto, subject,
            body, pathFileSep);
    }

    public static java.lang.String AggiungiAppuntamentoCalendario(
        long calendarId, int annoStart, int meseStart, int giornoStart,
        int oraStart, int minutoStart, int annoEnd, int meseEnd,
        int giornoEnd, int oraEnd, int minutoEnd, java.lang.String titolo,
        java.lang.String descrizione) {
        return getService()
                   .AggiungiAppuntamentoCalendario(calendarId,
            annoStart, meseStart, giornoStart,
            oraStart, minutoStart, annoEnd,
            meseEnd, giornoEnd, oraEnd, minutoEnd,
            titolo, descrizione);
    }

    public static java.util.List<UserTracker> GetUtentiOnline(
        ThemeDisplay td) {
        return getService().GetUtentiOnline(td);
    }

    public static java.lang.String ForumInsertCategory(long companyId,
        long groupId, long userId, long parentCategoryId,
        java.lang.String description, java.lang.String name) {
        return getService()
                   .ForumInsertCategory(companyId, groupId, userId,
            parentCategoryId, description, name);
    }

    public static java.lang.String ForumInsertDiscussion(long companyId,
        long groupId, long userId, long rootMessageId, long parentMessageId,
        long threadId, long categoryId, java.lang.String body,
        java.lang.String subject, java.lang.String creationDate,
        java.lang.String modifiedDate, java.lang.String lastPostDate,
        int countViews, java.lang.String pathFileSep, java.lang.String fileBody) {
        return getService()
                   .ForumInsertDiscussion(companyId, groupId, userId,
            rootMessageId, parentMessageId, threadId, categoryId, body,
            subject, creationDate, modifiedDate, lastPostDate, countViews,
            pathFileSep, fileBody);
    }

    public static java.lang.String ForumGetCategoryByName(long groupId,
        java.lang.String catName) {
        return getService().ForumGetCategoryByName(groupId, catName);
    }

    public static java.lang.String ForumMoveToParentCategoryByName(long groupId,
        java.lang.String catSorg, java.lang.String catDest)
        throws PortalException, SystemException {
        return getService()
                   .ForumMoveToParentCategoryByName(groupId, catSorg,
            catDest);
    }

    public static void UserUpdateExpandoBridge(long userId,
        java.lang.String attribName, java.lang.String attribValue)
        throws PortalException, SystemException {
        getService()
            .UserUpdateExpandoBridge(userId, attribName, attribValue);
    }

    public static void UserUpdateProfileImage(long userId,
        java.lang.String pathFile) {
        getService().UserUpdateProfileImage(userId, pathFile);
    }

    public static java.lang.String ForumInsertDiscussionFromVanilla(
        long companyId, long groupId, long userId, long rootMessageId,
        long parentMessageId, long threadId, long categoryId,
        java.lang.String tipoThreadComm, java.lang.String id) {
        return getService()
                   .ForumInsertDiscussionFromVanilla(companyId, groupId, userId,
            rootMessageId, parentMessageId, threadId, categoryId,
            tipoThreadComm, id);
    }

    public static DDMStructure getDDMStructureByName(long groupId,
        java.lang.String structName) throws PortalException {
        return getService().getDDMStructureByName(groupId, structName);
    }

    public static DDMTemplate getDDMTemplateByName(long groupId,
        java.lang.String templName) {
        return getService().getDDMTemplateByName(groupId, templName);
    }

    public static long getCategoryByName(long groupId,
        java.lang.String categName) {
        return getService().getCategoryByName(groupId, categName);
    }

    public static java.lang.String generateArticleStructByXmlContent(
        long groupId, long userId, long companyId, long parentFolderId,
        java.lang.String titleArt, java.lang.String xmlData,
        java.lang.String tagsCommaSep, java.lang.String catsCommaSep,
        java.lang.String language, java.lang.String country,
        java.lang.String structName, java.lang.String templName)
        throws PortalException, DocumentException {
        return getService()
                   .generateArticleStructByXmlContent(groupId, userId, companyId,
            parentFolderId, titleArt, xmlData, tagsCommaSep, catsCommaSep,
            language, country, structName, templName);
    }

    public static void generateArticlesStruct(long groupId, long userId,
        long companyId, long parentFolderId, java.lang.String language,
        java.lang.String country, java.lang.String structName,
        java.lang.String templName, java.lang.String fileXmlStruct,
        java.lang.String fileXmlValue) throws PortalException, DocumentException {
        getService()
            .generateArticlesStruct(groupId, userId, companyId, parentFolderId,
            language, country, structName, templName, fileXmlStruct,
            fileXmlValue);
    }

    public static java.lang.String setFieldValueStruct(java.lang.String xsd,
        java.lang.String type, java.lang.String key, java.lang.String value)
        throws DocumentException {
        return getService().setFieldValueStruct(xsd, type, key, value);
    }

    public static void setFolderPermission(long companyId,
        java.lang.String folderId, long roleId) {
        getService().setFolderPermission(companyId, folderId, roleId);
    }

    public static long getUserHaveRole(ThemeDisplay td,
        java.lang.String roleName) {
        return getService().getUserHaveRole(td, roleName);
    }

    public static long getUserHaveGroup(ThemeDisplay td,
        java.lang.String groupName) {
        return getService().getUserHaveGroup(td, groupName);
    }

    public static long getRoleIdByName(java.lang.String roleName)
        throws Exception {
        return getService().getRoleIdByName(roleName);
    }

    public static java.lang.String getLastVersionWEBDAV(
        java.lang.String uuid, long companyId) {
        return getService().getLastVersionWEBDAV(uuid, companyId);
    }

    public static void setFolderPermissionWebdav(java.lang.String puserid,
        java.lang.String pgroupid, java.lang.String pcompanyid,
        java.lang.String psiteid, java.lang.String prepositoryId,
        java.lang.String pfolderIdroot, java.lang.String folderpath, long roleId)
        throws PortalException {
        getService()
            .setFolderPermissionWebdav(puserid, pgroupid, pcompanyid, psiteid,
            prepositoryId, pfolderIdroot, folderpath, roleId);
    }

    public static java.lang.String getUserProfileImageUrl(long userId,
        ThemeDisplay td) {
        return getService().getUserProfileImageUrl(userId, td);
    }

    public static java.lang.String ScriviWEBDAV(java.lang.String puserid,
        java.lang.String pgroupid, java.lang.String pcompanyid,
        java.lang.String psiteid, java.lang.String prepositoryid,
        java.lang.String cartellaRadice, java.lang.String cartellaFoglia,
        java.lang.String descrizione, java.lang.String filePath,
        java.lang.String title, java.lang.String anno,
        java.lang.String mese, boolean versioning)
        throws PortalException {
        return getService()
                   .ScriviWEBDAV(puserid, pgroupid, pcompanyid, psiteid,
            prepositoryid, cartellaRadice, cartellaFoglia, descrizione,
            filePath, title, anno, mese, versioning);
    }

    public static java.lang.String toUnicode(java.lang.String pp) {
        return getService().toUnicode(pp);
    }

    public static com.liferay.portal.kernel.json.JSONObject getFileWebDav(
        java.lang.String uuid, long groupId, java.lang.String pathDest) {
        return getService().getFileWebDav(uuid, groupId, pathDest);
    }

    public static com.liferay.portal.kernel.json.JSONObject getFileWebDavNew(
        java.lang.String uuid, long groupId, java.lang.String pathDest) {
        return getService().getFileWebDavNew(uuid, groupId, pathDest);
    }

    public static com.liferay.portal.kernel.json.JSONObject getFileWebDavNew(
        java.lang.String uuid, long groupId, java.lang.String pathDest,
        java.lang.String fileNameNew) {
        return getService().getFileWebDavNew(uuid, groupId, pathDest, fileNameNew);
    }

    public static java.lang.String CreaTempFolderNew(long userId,
        java.lang.String pathTemp) {
        return getService().CreaTempFolderNew(userId, pathTemp);
    }

    public static java.lang.String encryptUrl(java.lang.String dato) {
        return getService().encryptUrl(dato);
    }

    public static void clearService() {
        _service = null;
    }

    public static ittwobeupService getService() {
        if (_service == null) {
            InvokableService invokableService = (InvokableService) PortletBeanLocatorUtil.locate(ClpSerializer.getServletContextName(),
                    ittwobeupService.class.getName());

            if (invokableService instanceof ittwobeupService) {
                _service = (ittwobeupService) invokableService;
            } else {
                _service = new ittwobeupServiceClp(invokableService);
            }

            ReferenceRegistry.registerReference(ittwobeupServiceUtil.class,
                "_service");
        }

        return _service;
    }

    /**
     * Does nothing; the service is always resolved by {@link #getService()}.
     */
    public void setService(ittwobeupService service) {
    }
}
