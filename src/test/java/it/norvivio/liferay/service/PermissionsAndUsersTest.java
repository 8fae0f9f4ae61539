/*
 * Checks role and site lookups for the current user, role lookup by company, folder permissions,
 * custom fields, portraits and online users. One user, 501 in company 1, is added once with role
 * 601 and site 701 only. Role 602 and site 702 exist but are not assigned to it. The static
 * _themeDisplay carries that company and user into every call that takes it.
 */
package it.norvivio.liferay.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.liferay.portal.NoSuchRoleException;
import com.liferay.portal.model.Company;
import com.liferay.portal.model.Group;
import com.liferay.portal.model.ResourceConstants;
import com.liferay.portal.model.Role;
import com.liferay.portal.model.User;
import com.liferay.portal.model.UserTracker;
import com.liferay.portal.security.auth.CompanyThreadLocal;
import com.liferay.portal.service.GroupLocalServiceUtil;
import com.liferay.portal.service.ResourcePermissionLocalServiceUtil;
import com.liferay.portal.service.RoleLocalServiceUtil;
import com.liferay.portal.service.UserLocalServiceUtil;
import com.liferay.portal.service.UserTrackerLocalServiceUtil;
import com.liferay.portal.theme.ThemeDisplay;
import com.liferay.portlet.documentlibrary.model.DLFolder;
import com.liferay.portlet.expando.model.ExpandoBridge;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import portal.Model;

public class PermissionsAndUsersTest extends PluginTestCase {
	@BeforeClass
	public static void addUsersRolesAndSites() throws Exception {
		_user = UserLocalServiceUtil.addUser(Model.create(User.class,
			"userId", 501L, "companyId", 1L, "roleIds", new long[] {601},
			"groupIds", new long[] {701}, "expandoBridge",
			Model.create(ExpandoBridge.class)));

		RoleLocalServiceUtil.addRole(Model.create(Role.class, "roleId", 601L,
			"companyId", 1L, "name", "Revisore"));
		RoleLocalServiceUtil.addRole(Model.create(Role.class, "roleId", 602L,
			"companyId", 1L, "name", "Ospite"));
		GroupLocalServiceUtil.addGroup(Model.create(Group.class, "groupId",
			701L, "companyId", 1L, "name", "Ufficio"));
		GroupLocalServiceUtil.addGroup(Model.create(Group.class, "groupId",
			702L, "companyId", 1L, "name", "Altro"));

		_themeDisplay.setCompany(Model.create(Company.class, "companyId", 1L));
		_themeDisplay.setUser(_user);
		_themeDisplay.setPathImage("/image");
	}

	@Test
	public void rolesAndSitesOfTheUser() throws Exception {
		// getUserHaveRole gives the role id when the user holds the role, and 0 both for a role
		// the user lacks and for an unknown name. getUserHaveGroup works the same way for sites.
		assertEquals(601, ittwobeupServiceUtil.getUserHaveRole(
			_themeDisplay, "Revisore"));
		assertEquals(0, ittwobeupServiceUtil.getUserHaveRole(
			_themeDisplay, "Ospite"));
		assertEquals(0, ittwobeupServiceUtil.getUserHaveRole(
			_themeDisplay, "Nessuno"));
		assertEquals(701, ittwobeupServiceUtil.getUserHaveGroup(
			_themeDisplay, "Ufficio"));
		assertEquals(0, ittwobeupServiceUtil.getUserHaveGroup(
			_themeDisplay, "Altro"));

		// getRoleIdByName reads the company from CompanyThreadLocal. Each test sets it itself,
		// because JUnit does not fix the order of tests.
		CompanyThreadLocal.setCompanyId(1L);

		assertEquals(602, ittwobeupServiceUtil.getRoleIdByName("Ospite"));
	}

	@Test(expected = NoSuchRoleException.class)
	public void unknownRoleNameFails() throws Exception {
		CompanyThreadLocal.setCompanyId(1L);

		ittwobeupServiceUtil.getRoleIdByName("Nessuno");
	}

	@Test
	public void folderPermissions() throws Exception {
		// First grants on folder id 900 directly, then on the folder at path Riservata, which
		// createFolderWebdav below finds again by that same path.
		ittwobeupServiceUtil.setFolderPermission(1, "900", 601);
		ittwobeupServiceUtil.setFolderPermissionWebdav(
			"2", "20", "1", "20", "20", "0", "Riservata", 602);

		assertTrue(_canView("900", 601));
		assertTrue(_canView(String.valueOf(
			ittwobeupServiceUtil.createFolderWebdav(
				"2", "20", "1", "20", "20", "0", "Riservata")), 602));
	}

	@Test
	public void customFieldPortraitAndOnlineUsers() throws Exception {
		// Stores the value in the custom field codice of user 501's ExpandoBridge.
		ittwobeupServiceUtil.UserUpdateExpandoBridge(501, "codice", "X1");

		assertEquals("X1", _user.getExpandoBridge().getAttribute("codice"));

		File image = File.createTempFile("portrait", ".png");

		Files.write(image.toPath(), new byte[] {1, 2});

		ittwobeupServiceUtil.UserUpdateProfileImage(501, image.getPath());

		// The URL starts with the theme's image path, then user_female_portrait with the portrait
		// id that the upload assigned. What follows t= is not checked.
		assertTrue(ittwobeupServiceUtil.getUserProfileImageUrl(
			501, _themeDisplay).startsWith(
				"/image/user_female_portrait?img_id=" + _user.getPortraitId() +
					"&t="));

		UserTrackerLocalServiceUtil.addUserTracker(Model.create(
			UserTracker.class, "userTrackerId", 801L, "companyId", 1L));
		UserTrackerLocalServiceUtil.addUserTracker(Model.create(
			UserTracker.class, "userTrackerId", 802L, "companyId", 2L));

		// Tracker 802 belongs to company 2, so only 801, from the theme's company 1, is listed.
		assertEquals(801, ittwobeupServiceUtil.GetUtentiOnline(
			_themeDisplay).get(0).getUserTrackerId());
		assertEquals(1, ittwobeupServiceUtil.GetUtentiOnline(
			_themeDisplay).size());
	}

	private boolean _canView(String folderId, long roleId) throws Exception {
		// Checks for a VIEW grant on that one folder id for the role, in company 1 at individual
		// scope.
		return ResourcePermissionLocalServiceUtil.hasResourcePermission(
			1, DLFolder.class.getName(), ResourceConstants.SCOPE_INDIVIDUAL,
			folderId, roleId, "VIEW");
	}

	private static final ThemeDisplay _themeDisplay = new ThemeDisplay();
	private static User _user;
}
