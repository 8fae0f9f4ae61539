package it.norvivio.liferay.service;

import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.liferay.portal.kernel.jsonwebservice.JSONWebService;
import com.liferay.portal.kernel.transaction.Isolation;
import com.liferay.portal.kernel.transaction.Propagation;
import com.liferay.portal.kernel.transaction.Transactional;
import com.liferay.portal.kernel.xml.DocumentException;
import com.liferay.portal.model.UserTracker;
import com.liferay.portal.security.ac.AccessControlled;
import com.liferay.portal.service.BaseService;
import com.liferay.portal.service.InvokableService;
import com.liferay.portal.theme.ThemeDisplay;
import com.liferay.portlet.dynamicdatamapping.model.DDMStructure;
import com.liferay.portlet.dynamicdatamapping.model.DDMTemplate;

/**
 * Provides the remote service interface for ittwobeup.
 *
 * @see ittwobeupServiceUtil
 * @generated
 */
@AccessControlled
@JSONWebService
@Transactional(isolation = Isolation.PORTAL, rollbackFor =  {
    PortalException.class, SystemException.class})
public interface ittwobeupService extends BaseService, InvokableService {
    public java.lang.String getBeanIdentifier();

    public void setBeanIdentifier(java.lang.String beanIdentifier);

    @Override
    public java.lang.Object invokeMethod(java.lang.String name,
        java.lang.String[] parameterTypes, java.lang.Object[] arguments)
        throws java.lang.Throwable;

    public java.util.Date addDays(java.util.Date date, int days);

    @Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
    public int getDayOfWeek(java.util.Date dat);

    public java.lang.String toWebdavCreateFolder(java.lang.String puserid,
        java.lang.String pgroupid, java.lang.String pcompanyid,
        java.lang.String psiteid, java.lang.String prepositoryId,
        java.lang.String pfolderIdroot, java.lang.String folderpath,
        java.lang.String filePath, java.lang.String titolo,
        java.lang.String descrizione, boolean versioning)
        throws PortalException;

    public long createFolderWebdav(java.lang.String puserid,
        java.lang.String pgroupid, java.lang.String pcompanyid,
        java.lang.String psiteid, java.lang.String prepositoryId,
        java.lang.String pfolderIdroot, java.lang.String folderpath)
        throws PortalException;

    public java.lang.String deleteWebDav(java.lang.String uuid, long groupId);

    public com.liferay.portal.kernel.json.JSONObject SendNotificationMessage(
        long senderUserId, long reciveUserId, java.lang.String subject,
        java.lang.String body);

    public com.liferay.portal.kernel.json.JSONObject SendMultiNotificationMessage(
        long senderUserId, java.lang.String reciveUserIdCommaSep,
        java.lang.String subject, java.lang.String body);

    public java.lang.String SendPrivateMessage(long fromuserId, long companyId,
        java.lang.String nameto, java.lang.String subject,
        java.lang.String body, java.lang.String pathFileSep);

    public java.lang.String AggiungiAppuntamentoCalendario(
        long calendarId, int annoStart, int meseStart, int giornoStart,
        int oraStart, int minutoStart, int annoEnd, int meseEnd,
        int giornoEnd, int oraEnd, int minutoEnd, java.lang.String titolo,
        java.lang.String descrizione);

    public java.util.List<UserTracker> GetUtentiOnline(ThemeDisplay td);

    public java.lang.String ForumInsertCategory(long companyId, long groupId,
        long userId, long parentCategoryId, java.lang.String description,
        java.lang.String name);

    public java.lang.String ForumInsertDiscussion(long companyId, long groupId,
        long userId, long rootMessageId, long parentMessageId, long threadId,
        long categoryId, java.lang.String body, java.lang.String subject,
        java.lang.String creationDate, java.lang.String modifiedDate,
        java.lang.String lastPostDate, int countViews,
        java.lang.String pathFileSep, java.lang.String fileBody);

    public java.lang.String ForumGetCategoryByName(long groupId,
        java.lang.String catName);

    public java.lang.String ForumMoveToParentCategoryByName(long groupId,
        java.lang.String catSorg, java.lang.String catDest)
        throws PortalException, SystemException;

    public void UserUpdateExpandoBridge(long userId,
        java.lang.String attribName, java.lang.String attribValue)
        throws PortalException, SystemException;

    public void UserUpdateProfileImage(long userId, java.lang.String pathFile);

    public java.lang.String ForumInsertDiscussionFromVanilla(long companyId,
        long groupId, long userId, long rootMessageId, long parentMessageId,
        long threadId, long categoryId, java.lang.String tipoThreadComm,
        java.lang.String id);

    @Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
    public DDMStructure getDDMStructureByName(long groupId,
        java.lang.String structName) throws PortalException;

    @Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
    public DDMTemplate getDDMTemplateByName(long groupId,
        java.lang.String templName);

    @Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
    public long getCategoryByName(long groupId, java.lang.String categName);

    public java.lang.String generateArticleStructByXmlContent(long groupId,
        long userId, long companyId, long parentFolderId,
        java.lang.String titleArt, java.lang.String xmlData,
        java.lang.String tagsCommaSep, java.lang.String catsCommaSep,
        java.lang.String language, java.lang.String country,
        java.lang.String structName, java.lang.String templName)
        throws PortalException, DocumentException;

    public void generateArticlesStruct(long groupId, long userId, long companyId,
        long parentFolderId, java.lang.String language,
        java.lang.String country, java.lang.String structName,
        java.lang.String templName, java.lang.String fileXmlStruct,
        java.lang.String fileXmlValue) throws PortalException,
        DocumentException;

    public java.lang.String setFieldValueStruct(java.lang.String xsd,
        java.lang.String type, java.lang.String key, java.lang.String value)
        throws DocumentException;

    public void setFolderPermission(long companyId,
        java.lang.String folderId, long roleId);

    @Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
    public long getUserHaveRole(ThemeDisplay td, java.lang.String roleName);

    @Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
    public long getUserHaveGroup(ThemeDisplay td, java.lang.String groupName);

    @Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
    public long getRoleIdByName(java.lang.String roleName) throws Exception;

    @Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
    public java.lang.String getLastVersionWEBDAV(java.lang.String uuid,
        long companyId);

    public void setFolderPermissionWebdav(java.lang.String puserid,
        java.lang.String pgroupid, java.lang.String pcompanyid,
        java.lang.String psiteid, java.lang.String prepositoryId,
        java.lang.String pfolderIdroot, java.lang.String folderpath, long roleId)
        throws PortalException;

    @Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
    public java.lang.String getUserProfileImageUrl(long userId,
        ThemeDisplay td);

    public java.lang.String ScriviWEBDAV(java.lang.String puserid,
        java.lang.String pgroupid, java.lang.String pcompanyid,
        java.lang.String psiteid, java.lang.String prepositoryid,
        java.lang.String cartellaRadice, java.lang.String cartellaFoglia,
        java.lang.String descrizione, java.lang.String filePath,
        java.lang.String title, java.lang.String anno,
        java.lang.String mese, boolean versioning)
        throws PortalException;

    public java.lang.String toUnicode(java.lang.String pp);

    @Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
    public com.liferay.portal.kernel.json.JSONObject getFileWebDav(
        java.lang.String uuid, long groupId, java.lang.String pathDest);

    @Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
    public com.liferay.portal.kernel.json.JSONObject getFileWebDavNew(
        java.lang.String uuid, long groupId, java.lang.String pathDest);

    @Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
    public com.liferay.portal.kernel.json.JSONObject getFileWebDavNew(
        java.lang.String uuid, long groupId, java.lang.String pathDest,
        java.lang.String fileNameNew);

    public java.lang.String CreaTempFolderNew(long userId,
        java.lang.String pathTemp);

    public java.lang.String encryptUrl(java.lang.String dato);
}
