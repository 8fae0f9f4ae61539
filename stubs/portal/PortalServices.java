/**
 * Stand-in for the portal's own services (part of the portal stand-in): each
 * service interface that the plug-in calls is a proxy that answers just the
 * methods the plug-in calls, on models kept in memory (any add<Model>(model)
 * stores a model), registered under the interface's name as the portal's
 * Spring context registers it.
 */
package portal;

import com.liferay.portal.kernel.repository.model.FileEntry;
import com.liferay.portal.NoSuchCompanyException;
import com.liferay.portal.NoSuchRoleException;
import com.liferay.portal.NoSuchUserException;
import com.liferay.portal.kernel.repository.model.Folder;
import com.liferay.portal.kernel.util.ArrayUtil;
import com.liferay.portal.kernel.util.ObjectValuePair;
import com.liferay.portal.kernel.util.StringUtil;
import com.liferay.portal.model.Company;
import com.liferay.portal.model.Group;
import com.liferay.portal.model.ResourcePermission;
import com.liferay.portal.model.Role;
import com.liferay.portal.model.User;
import com.liferay.portal.model.UserNotificationEvent;
import com.liferay.portal.model.UserTracker;
import com.liferay.portal.service.CompanyLocalService;
import com.liferay.portal.service.GroupLocalService;
import com.liferay.portal.service.ResourcePermissionLocalService;
import com.liferay.portal.service.RoleLocalService;
import com.liferay.portal.service.ServiceContext;
import com.liferay.portal.service.UserLocalService;
import com.liferay.portal.service.UserNotificationEventLocalService;
import com.liferay.portal.service.UserTrackerLocalService;
import com.liferay.portal.webserver.WebServerServletToken;
import com.liferay.portal.webserver.WebServerServletTokenUtil;
import com.liferay.portlet.asset.model.AssetCategory;
import com.liferay.portlet.asset.service.AssetCategoryLocalService;
import com.liferay.portlet.dynamicdatamapping.model.DDMStructure;
import com.liferay.portlet.dynamicdatamapping.model.DDMTemplate;
import com.liferay.portlet.dynamicdatamapping.service.DDMStructureLocalService;
import com.liferay.portlet.dynamicdatamapping.service.DDMTemplateLocalService;
import com.liferay.portlet.journal.model.JournalArticle;
import com.liferay.portlet.journal.service.JournalArticleLocalService;
import com.liferay.portlet.messageboards.NoSuchCategoryException;
import com.liferay.portlet.messageboards.NoSuchMessageException;
import com.liferay.portlet.messageboards.NoSuchThreadException;
import com.liferay.portlet.messageboards.model.MBCategory;
import com.liferay.portlet.messageboards.model.MBMessage;
import com.liferay.portlet.messageboards.model.MBThread;
import com.liferay.portlet.messageboards.service.MBCategoryLocalService;
import com.liferay.portlet.messageboards.service.MBMessageLocalService;
import com.liferay.portlet.messageboards.service.MBThreadLocalService;
import com.liferay.portlet.documentlibrary.NoSuchFileEntryException;
import com.liferay.portlet.documentlibrary.NoSuchFolderException;
import com.liferay.portlet.documentlibrary.model.DLFileEntry;
import com.liferay.portlet.documentlibrary.service.DLAppLocalService;
import com.liferay.portlet.documentlibrary.service.DLFileEntryLocalService;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;

public class PortalServices {
	public static void register(ConfigurableListableBeanFactory beanFactory) {
		_beanFactory = beanFactory;

		// addFolder and addFileEntry store a new model even when the name or title is already
		// taken in that folder, where Liferay rejects the duplicate.
		_service(DLAppLocalService.class).on(
			"getFolder", a -> _get(Folder.class, NoSuchFolderException.class,
				"repositoryId", a[0], "parentFolderId", a[1], "name", a[2])
		).on(
			"addFolder", a -> _add(Folder.class, "folderId", _id(), "userId",
				a[0], "repositoryId", a[1], "groupId", a[1], "parentFolderId",
				a[2], "name", a[3], "description", a[4])
		).on(
			"getFileEntry", a -> _get(FileEntry.class,
				NoSuchFileEntryException.class, "groupId", a[0], "folderId",
				a[1], "title", a[2])
		).on(
			"getFileEntryByUuidAndGroupId", a -> _get(FileEntry.class,
				NoSuchFileEntryException.class, "uuid", a[0], "groupId", a[1])
		).on(
			"addFileEntry", a -> _content(_add(FileEntry.class, "fileEntryId",
				_id(), "uuid", UUID.randomUUID().toString(), "userId", a[0],
				"groupId", a[1], "repositoryId", a[1], "companyId",
				((ServiceContext)a[9]).getCompanyId(), "folderId", a[2],
				"title", a[5], "description", a[6], "version", "1.0"),
				(File)a[8])
		).on(
			"updateFileEntry", a -> {
				FileEntry fileEntry = _get(FileEntry.class,
					NoSuchFileEntryException.class, "fileEntryId", a[1]);

				// Only the version and the content change here; the title and description passed
				// in are ignored, where Liferay stores them.
				String[] version = fileEntry.getVersion().split("\\.");

				Model.getProperties(fileEntry).put("version", ((boolean)a[7]) ?
					(Integer.parseInt(version[0]) + 1) + ".0" :
					version[0] + "." + (Integer.parseInt(version[1]) + 1));

				return _content(fileEntry, (File)a[8]);
			}
		).on(
			"deleteFileEntry", a -> _models(FileEntry.class).remove(_get(
				FileEntry.class, NoSuchFileEntryException.class,
				"fileEntryId", a[0]))
		);

		_service(AssetCategoryLocalService.class).on(
			"search", a -> _list(AssetCategory.class, "groupId", a[0], "name", a[1])
		);

		_service(DDMStructureLocalService.class).on(
			"getStructures", a -> _list(DDMStructure.class, "groupId", a[0])
		);

		_service(DDMTemplateLocalService.class).on(
			"getTemplates", a -> _list(DDMTemplate.class, "groupId", a[0])
		);

		_service(JournalArticleLocalService.class).on(
			"addArticle", a -> _add(JournalArticle.class, "articleId",
				String.valueOf(_id()), "userId", a[0], "groupId", a[1],
				"folderId", a[2], "titleMap", a[3], "descriptionMap", a[4],
				"content", a[5], "structureId", a[6], "templateId", a[7],
				"assetTagNames",
				Arrays.asList(((ServiceContext)a[8]).getAssetTagNames()),
				"assetCategoryIds", ((ServiceContext)a[8]).getAssetCategoryIds())
		).on(
			"getArticles", a -> _list(JournalArticle.class, "groupId", a[0])
		);

		_service(CompanyLocalService.class).on(
			"getCompany", a -> _get(Company.class, NoSuchCompanyException.class,
				"companyId", a[0])
		);

		// updateMBCategory returns its argument without storing it; a stored model is the live
		// proxy, so its changes show anyway, but a model that was never added is not kept, unlike
		// Liferay.
		_service(MBCategoryLocalService.class).on(
			"addCategory", a -> _add(MBCategory.class, "categoryId", _id(),
				"groupId", ((ServiceContext)a[4]).getScopeGroupId(), "userId",
				a[0], "parentCategoryId", a[1], "name", a[2], "description",
				a[3])
		).on(
			"getCategories", a -> _list(MBCategory.class, "groupId", a[0])
		).on(
			"getCategory", a -> _get(MBCategory.class,
				NoSuchCategoryException.class, "categoryId", a[0])
		).on(
			"updateMBCategory", a -> a[0]
		);

		_service(MBMessageLocalService.class).on(
			"addMessage", a -> {
				ServiceContext serviceContext = (ServiceContext)a[13];
				long messageId = _id();
				Map<String, String> attachments = new HashMap<>();

				for (Object file : (List<?>)a[9]) {
					ObjectValuePair<?, ?> pair = (ObjectValuePair<?, ?>)file;

					attachments.put((String)pair.getKey(),
						StringUtil.read((InputStream)pair.getValue()));
				}

				MBThread thread = ((long)a[5] == 0) ? _add(MBThread.class,
					"threadId", _id(), "rootMessageId", messageId, "groupId",
					a[2], "categoryId", a[3]) : _get(MBThread.class,
						NoSuchThreadException.class, "threadId", a[4]);

				return _add(MBMessage.class, "messageId", messageId,
					"threadId", thread.getThreadId(), "userId", a[0],
					"userName", a[1], "groupId", a[2], "categoryId", a[3],
					"parentMessageId", a[5], "subject", a[6], "body", a[7],
					"format", a[8], "attachments", attachments, "createDate",
					serviceContext.getCreateDate(new Date()), "modifiedDate",
					serviceContext.getModifiedDate(new Date()));
			}
		).on(
			"getMessage", a -> _get(MBMessage.class,
				NoSuchMessageException.class, "messageId", a[0])
		);

		_service(MBThreadLocalService.class).on(
			"getThread", a -> _get(MBThread.class, NoSuchThreadException.class,
				"threadId", a[0])
		).on(
			"updateMBThread", a -> a[0]
		);

		_service(UserNotificationEventLocalService.class).on(
			"addUserNotificationEvent", a -> _add(UserNotificationEvent.class,
				"userNotificationEventId", _id(), "userId", a[0], "type", a[1],
				"timestamp", a[2], "deliverBy", a[3], "payload", a[4],
				"archived", a[5])
		).on(
			"getUserNotificationEvents", a -> _list(
				UserNotificationEvent.class, "userId", a[0])
		);

		_service(GroupLocalService.class).on(
			"fetchGroup", a -> _fetch(Group.class, "companyId", a[0], "name", a[1])
		).on(
			"hasUserGroup", a -> ArrayUtil.contains(
				_get(User.class, NoSuchUserException.class, "userId",
					a[0]).getGroupIds(), (long)a[1])
		);

		// Each setResourcePermissions call adds another row, so actions from an earlier call still
		// count in hasResourcePermission; Liferay replaces the role's existing actions with the
		// new set.
		_service(ResourcePermissionLocalService.class).on(
			"setResourcePermissions", a -> _add(ResourcePermission.class,
				"companyId", a[0], "name", a[1], "scope", a[2], "primKey", a[3],
				"roleId", a[4], "actionIds", Arrays.asList((String[])a[5]))
		).on(
			"hasResourcePermission", a -> _list(ResourcePermission.class,
				"companyId", a[0], "name", a[1], "scope", a[2], "primKey", a[3],
				"roleId", a[4]).stream().anyMatch(resourcePermission ->
					((List<?>)Model.getProperties(resourcePermission).get(
						"actionIds")).contains(a[5]))
		);

		_service(RoleLocalService.class).on(
			"fetchRole", a -> _fetch(Role.class, "companyId", a[0], "name", a[1])
		).on(
			"getRole", a -> _get(Role.class, NoSuchRoleException.class,
				"companyId", a[0], "name", a[1])
		).on(
			"hasUserRole", a -> ArrayUtil.contains(
				_get(User.class, NoSuchUserException.class, "userId",
					a[0]).getRoleIds(), (long)a[1])
		);

		_service(UserLocalService.class).on(
			"getUser", a -> _get(User.class, NoSuchUserException.class,
				"userId", a[0])
		).on(
			"getUserByScreenName", a -> _get(User.class,
				NoSuchUserException.class, "companyId", a[0], "screenName", a[1])
		).on(
			"updatePortrait", a -> {
				User user = _get(
					User.class, NoSuchUserException.class, "userId", a[0]);

				Model.getProperties(user).put("portraitId", _id());
				Model.getProperties(user).put("portrait", a[1]);

				return user;
			}
		);

		_service(UserTrackerLocalService.class).on(
			"getUserTrackers", a -> _list(UserTracker.class, "companyId", a[0])
		);

		Map<Long, String> tokens = new HashMap<>();

		new WebServerServletTokenUtil().setWebServerServletToken(
			(WebServerServletToken)Proxy.newProxyInstance(
				WebServerServletToken.class.getClassLoader(),
				new Class<?>[] {WebServerServletToken.class},
				(proxy, method, args) -> method.getName().equals("getToken") ?
					tokens.computeIfAbsent((Long)args[0],
						imageId -> String.valueOf(System.nanoTime())) :
					tokens.remove(args[0])));

		_service(DLFileEntryLocalService.class).on(
			"getDLFileEntryByUuidAndCompanyId", a -> Model.view(
				DLFileEntry.class, Model.getProperties(_get(FileEntry.class,
					NoSuchFileEntryException.class, "uuid", a[0], "companyId",
					a[1])))
		).on(
			"getFileAsStream", a -> new ByteArrayInputStream((byte[])Model.getProperties(
				_get(FileEntry.class, NoSuchFileEntryException.class,
					"fileEntryId", a[0])).get("content" + a[1]))
		);
	}

	private static <T> T _add(Class<T> modelClass, Object... properties) {
		T model = Model.create(modelClass, properties);

		_models(modelClass).add(model);

		return model;
	}

	private static FileEntry _content(FileEntry fileEntry, File file)
		throws Exception {

		Model.getProperties(fileEntry).put(
			"content" + fileEntry.getVersion(), Files.readAllBytes(file.toPath()));

		return fileEntry;
	}

	private static <T> T _fetch(Class<T> modelClass, Object... properties) {
		List<T> models = _list(modelClass, properties);

		return models.isEmpty() ? null : models.get(0);
	}

	private static <T> T _get(Class<T> modelClass,
			Class<? extends Exception> exceptionClass, Object... properties)
		throws Exception {

		T model = _fetch(modelClass, properties);

		if (model == null) {
			throw exceptionClass.getConstructor(String.class).newInstance(
				"No " + modelClass.getSimpleName() + " exists with " +
					Arrays.toString(properties));
		}

		return model;
	}

	private static long _id() {
		return ++_lastId;
	}

	private static <T> List<T> _list(Class<T> modelClass, Object... properties) {
		List<T> models = new ArrayList<>();

		for (T model : _models(modelClass)) {
			boolean match = true;

			for (int i = 0; i < properties.length; i += 2) {
				match &= Objects.equals(
					Model.getProperties(model).get(properties[i]),
					properties[i + 1]);
			}

			if (match) {
				models.add(model);
			}
		}

		return models;
	}

	@SuppressWarnings("unchecked")
	private static <T> List<T> _models(Class<T> modelClass) {
		return (List<T>)_models.computeIfAbsent(
			modelClass, key -> new ArrayList<>());
	}

	@SuppressWarnings("unchecked")
	private static Service _service(Class<?> serviceClass) {
		Service service = new Service();

		_beanFactory.registerSingleton(serviceClass.getName(),
			Proxy.newProxyInstance(serviceClass.getClassLoader(),
				new Class<?>[] {serviceClass},
				(proxy, method, args) -> {
					Handler handler = service._handlers.get(method.getName());
					Class<?>[] types = method.getParameterTypes();

					if ((handler == null) && (types.length == 1) &&
						method.getName().equals(
							"add" + types[0].getSimpleName())) {

						_models((Class<Object>)types[0]).add(args[0]);

						return args[0];
					}
					else if (handler == null) {
						// Any method without a handler throws here, though the portal service it
						// stands for implements it.
						throw new UnsupportedOperationException(
							method.getName());
					}

					return handler.call(args);
				}));

		return service;
	}

	private static ConfigurableListableBeanFactory _beanFactory;
	private static long _lastId = 100;
	private static final Map<Class<?>, List<Object>> _models = new HashMap<>();

	private interface Handler {
		public Object call(Object[] a) throws Exception;
	}

	private static class Service {
		public Service on(String name, Handler handler) {
			_handlers.put(name, handler);

			return this;
		}

		private final Map<String, Handler> _handlers = new HashMap<>();
	}
}
