/*
 * Checks date arithmetic, Unicode escaping and URL encryption in ittwobeupServiceUtil, then its
 * document-library calls. Each result is read back through DLAppLocalServiceUtil, the file system
 * or a JCE Cipher. Every _store upload uses the same name, doc.txt, so a second store into one
 * folder tests versioning or replacement. Downloads go into a TemporaryFolder that JUnit makes
 * anew for each test.
 */
package it.norvivio.liferay.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.liferay.portal.kernel.json.JSONObject;
import com.liferay.portlet.documentlibrary.service.DLAppLocalServiceUtil;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DocumentsAndTextTest extends PluginTestCase {
	@Test
	public void datesAndText() throws Exception {
		// GregorianCalendar months start at zero, so going back five days from day 2 of month 0
		// must cross into month 11 of the previous year and land on day 28.
		assertEquals(new GregorianCalendar(2026, 11, 28).getTime(),
			ittwobeupServiceUtil.addDays(
				new GregorianCalendar(2027, 0, 2).getTime(), -5));
		assertEquals(Calendar.FRIDAY, ittwobeupServiceUtil.getDayOfWeek(
			new GregorianCalendar(2026, 11, 11).getTime()));
		// Each character becomes a backslash, a u and four lowercase hex digits of its code: a is
		// 0x61 and è is 0xE8.
		assertEquals("\\u0061\\u00e8", ittwobeupServiceUtil.toUnicode("aè"));

		String encrypted = ittwobeupServiceUtil.encryptUrl("id=42&a=b/c?");

		// Only the URL-safe Base64 alphabet may appear, with no = padding, even though the plain
		// text holds =, &, / and ?.
		assertTrue(encrypted.matches("[A-Za-z0-9_-]+"));

		Properties properties = new Properties();

		properties.load(getClass().getResourceAsStream("/portlet.properties"));

		// Decryption works only if encryptUrl used the same encrypt.url.key bytes and the
		// provider's default AES transformation.
		Cipher cipher = Cipher.getInstance("AES");

		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(
			properties.getProperty("encrypt.url.key").getBytes("UTF-8"), "AES"));

		assertEquals("id=42&a=b/c?", new String(cipher.doFinal(
			Base64.getUrlDecoder().decode(encrypted)), "UTF-8"));
	}

	@Test
	public void foldersAndFilesAreStoredVersionedAndDeleted() throws Exception {
		long folderId = _createFolder("Pratiche/2026");

		// Leading and trailing slashes are ignored, so the id of the existing folder comes back.
		assertEquals(folderId, _createFolder("/Pratiche/2026/"));
		assertNotEquals(folderId, _createFolder("Pratiche/2027"));

		String uuid = _store("uno", "Pratiche/2026", true);

		assertEquals(folderId, DLAppLocalServiceUtil.getFileEntryByUuidAndGroupId(
			uuid, 20).getFolderId());
		// A new versioned entry starts at 1.0. Storing doc.txt again keeps the UUID and moves the
		// version to 1.1.
		assertEquals("1.0", ittwobeupServiceUtil.getLastVersionWEBDAV(uuid, 1));
		assertEquals(uuid, _store("due", "Pratiche/2026", true));
		assertEquals("1.1", ittwobeupServiceUtil.getLastVersionWEBDAV(uuid, 1));

		// With versioning off, the entry is replaced: the old UUID has no version left, and the
		// new one starts again at 1.0.
		String replaced = _store("tre", "Pratiche/2026", false);

		assertNotEquals(uuid, replaced);
		assertNull(ittwobeupServiceUtil.getLastVersionWEBDAV(uuid, 1));
		assertEquals("1.0",
			ittwobeupServiceUtil.getLastVersionWEBDAV(replaced, 1));

		String written = ittwobeupServiceUtil.ScriviWEBDAV("2", "20", "1", "20",
			"20", "Radice", "Foglia", "verbale", _file("quattro").getPath(),
			"verbale.txt", "2026", "12", false);

		// The folder is built from the two names, the year and the month, so creating that path
		// again returns its id.
		assertEquals(_createFolder("Radice/Foglia/2026/12"),
			DLAppLocalServiceUtil.getFileEntryByUuidAndGroupId(
				written, 20).getFolderId());
		assertEquals("OK", ittwobeupServiceUtil.deleteWebDav(written, 20));
		// On a second delete of the same UUID the answer is no longer OK but a message that names
		// the UUID.
		assertTrue(ittwobeupServiceUtil.deleteWebDav(written, 20).contains(
			written));
	}

	@Test
	public void filesAreDownloaded() throws Exception {
		String uuid = _store("contenuto", "Download", true);
		String dest = _temporaryFolder.getRoot().getPath();

		assertArrayEquals("contenuto".getBytes(),
			_read(ittwobeupServiceUtil.getFileWebDav(uuid, 20, dest)));
		assertEquals(dest, ittwobeupServiceUtil.getFileWebDav(
			uuid, 20, dest).getString("path"));

		JSONObject copy = ittwobeupServiceUtil.getFileWebDavNew(uuid, 20, dest);
		JSONObject renamed = ittwobeupServiceUtil.getFileWebDavNew(
			uuid, 20, dest, "copia.txt");

		assertArrayEquals("contenuto".getBytes(), _read(renamed));
		assertEquals("copia.txt", renamed.getString("fileName"));
		assertNotEquals(copy.getString("path"), renamed.getString("path"));
		// The unnamed copy lands in a folder directly under dest, and the named copy reports a
		// different path.
		assertEquals(dest, new File(copy.getString("path")).getParent());
		assertNotEquals(ittwobeupServiceUtil.CreaTempFolderNew(2, dest),
			ittwobeupServiceUtil.CreaTempFolderNew(2, dest));
		assertTrue(ittwobeupServiceUtil.getFileWebDav(
			"sconosciuto", 20, dest).getString("error").contains("sconosciuto"));
		// A name that climbs out of dest with .. gets an error key instead of a file.
		assertTrue(ittwobeupServiceUtil.getFileWebDavNew(
			uuid, 20, dest, "../fuori.txt").has("error"));
	}

	private long _createFolder(String path) throws Exception {
		return ittwobeupServiceUtil.createFolderWebdav(
			"2", "20", "1", "20", "20", "0", path);
	}

	private File _file(String content) throws Exception {
		File file = _temporaryFolder.newFile();

		Files.write(file.toPath(), content.getBytes());

		return file;
	}

	private byte[] _read(JSONObject jsonObject) throws Exception {
		return Files.readAllBytes(Paths.get(
			jsonObject.getString("path"), jsonObject.getString("fileName")));
	}

	private String _store(String content, String path, boolean versioning)
		throws Exception {

		return ittwobeupServiceUtil.toWebdavCreateFolder("2", "20", "1", "20",
			"20", "0", path, _file(content).getPath(), "doc.txt", "documento",
			versioning);
	}

	@Rule
	public TemporaryFolder _temporaryFolder = new TemporaryFolder();
}
