/*
 * Checks the web-content helpers: lookups by name in group 30, filling a field of structure XML,
 * and generating journal articles from XML or from a values file. setFieldValueStruct is both
 * tested and used to build the expected content of a generated article. _article finds articles
 * back by their it_IT title.
 */
package it.norvivio.liferay.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.liferay.portal.kernel.xml.DocumentException;
import com.liferay.portlet.asset.model.AssetCategory;
import com.liferay.portlet.asset.service.AssetCategoryLocalServiceUtil;
import com.liferay.portlet.dynamicdatamapping.NoSuchStructureException;
import com.liferay.portlet.dynamicdatamapping.model.DDMStructure;
import com.liferay.portlet.dynamicdatamapping.model.DDMTemplate;
import com.liferay.portlet.dynamicdatamapping.service.DDMStructureLocalServiceUtil;
import com.liferay.portlet.dynamicdatamapping.service.DDMTemplateLocalServiceUtil;
import com.liferay.portlet.journal.model.JournalArticle;
import com.liferay.portlet.journal.service.JournalArticleLocalServiceUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

import portal.Model;

public class WebContentTest extends PluginTestCase {
	@BeforeClass
	public static void addStructureTemplateAndCategories() throws Exception {
		// One structure, one template and one category are added once, all in group 30, which
		// every lookup below uses.
		DDMStructureLocalServiceUtil.addDDMStructure(Model.create(
			DDMStructure.class, "groupId", 30L, "name", "Persona",
			"structureKey", "PERSONA"));
		DDMTemplateLocalServiceUtil.addDDMTemplate(Model.create(
			DDMTemplate.class, "groupId", 30L, "name", "Scheda",
			"templateKey", "SCHEDA"));
		AssetCategoryLocalServiceUtil.addAssetCategory(Model.create(
			AssetCategory.class, "groupId", 30L, "name", "Eventi",
			"categoryId", 41L));
	}

	@Test
	public void structuresTemplatesAndCategoriesByName() throws Exception {
		assertEquals("PERSONA", ittwobeupServiceUtil.getDDMStructureByName(
			30, "Persona").getStructureKey());
		assertEquals("SCHEDA", ittwobeupServiceUtil.getDDMTemplateByName(
			30, "Scheda").getTemplateKey());
		// A missing template gives null and a missing category gives 0, while a missing structure
		// throws, as the next test shows.
		assertNull(ittwobeupServiceUtil.getDDMTemplateByName(30, "Altro"));
		assertEquals(41, ittwobeupServiceUtil.getCategoryByName(30, "Eventi"));
		assertEquals(0, ittwobeupServiceUtil.getCategoryByName(30, "Altro"));
	}

	@Test(expected = NoSuchStructureException.class)
	public void unknownStructureFails() throws Exception {
		ittwobeupServiceUtil.getDDMStructureByName(30, "Altro");
	}

	@Test
	public void fieldValueIsSetInTheStructure() throws Exception {
		String xml = ittwobeupServiceUtil.setFieldValueStruct(_XSD, "text",
			"nome", "Mario");

		// The named element of the given type gets its value as CDATA inside dynamic-content,
		// while the other element stays empty.
		assertTrue(xml.contains("<dynamic-element name=\"nome\" type=\"text\">" +
			"<dynamic-content><![CDATA[Mario]]></dynamic-content>"));
		assertTrue(xml.contains("<dynamic-element name=\"citta\" type=\"text\"/>"));
		// Setting the field twice replaces the first value instead of adding a second
		// dynamic-content.
		assertEquals(xml, ittwobeupServiceUtil.setFieldValueStruct(
			ittwobeupServiceUtil.setFieldValueStruct(
				_XSD, "text", "nome", "Luigi"), "text", "nome", "Mario"));
		// A type that does not match the element leaves the XML unchanged.
		assertEquals(xml, ittwobeupServiceUtil.setFieldValueStruct(
			xml, "textarea", "citta", "Roma"));
	}

	@Test(expected = DocumentException.class)
	public void unreadableXmlFails() throws Exception {
		ittwobeupServiceUtil.setFieldValueStruct("<root>", "text", "a", "b");
	}

	@Test(expected = DocumentException.class)
	public void externalEntitiesAreNotRead() throws Exception {
		File file = File.createTempFile("entity", ".txt");

		// The DOCTYPE declares an external entity that points at a local file. Parsing must stop
		// with a DocumentException rather than read that file in.
		ittwobeupServiceUtil.setFieldValueStruct("<!DOCTYPE root [<!ENTITY e " +
			"SYSTEM \"" + file.toURI() + "\">]><root>&e;</root>", "text", "a",
			"b");
	}

	@Test
	public void articlesAreGenerated() throws Exception {
		// Tags are split on commas into news and home. Of the categories only Eventi exists, so
		// only id 41 is attached. The names Persona and Scheda resolve to keys.
		String articleId = ittwobeupServiceUtil.generateArticleStructByXmlContent(
			30, 2, 1, 0, "Benvenuti", "<root/>", "news,home", "Eventi,Altro",
			"it", "IT", "Persona", "Scheda");

		JournalArticle article = _article("Benvenuti");

		assertEquals(articleId, article.getArticleId());
		assertEquals("PERSONA", article.getStructureId());
		assertEquals("SCHEDA", article.getTemplateId());
		assertEquals(Arrays.asList("news", "home"),
			Model.getProperties(article).get("assetTagNames"));
		assertArrayEquals(new long[] {41}, (long[])Model.getProperties(
			article).get("assetCategoryIds"));

		File structure = File.createTempFile("structure", ".xml");
		File values = File.createTempFile("values", ".txt");

		Files.write(structure.toPath(), _XSD.getBytes());
		// Each line holds a title followed by type, name and value triples, separated by |. The
		// first line ends with an empty value for citta.
		Files.write(values.toPath(), Arrays.asList(
			"Mario|text|nome|Mario|text|citta|", "", "Anna|text|nome|Anna"));

		ittwobeupServiceUtil.generateArticlesStruct(30, 2, 1, 0, "it", "IT",
			"Persona", "Scheda", structure.getPath(), values.getPath());

		// The expected content is the structure with nome set first and citta set second, in that
		// order.
		assertEquals(ittwobeupServiceUtil.setFieldValueStruct(
			ittwobeupServiceUtil.setFieldValueStruct(
				_XSD, "text", "nome", "Mario"), "text", "citta", ""),
			_article("Mario").getContent());
		// This line sets only nome, so its value appears inside the CDATA.
		assertTrue(_article("Anna").getContent().contains("[Anna]"));
	}

	private JournalArticle _article(String title) throws Exception {
		// Scans every article of group 30 and returns the first one whose it_IT title matches, or
		// null if none does.
		for (JournalArticle article :
				JournalArticleLocalServiceUtil.getArticles(30)) {

			if (title.equals(article.getTitleMap().get(
					new Locale("it", "IT")))) {

				return article;
			}
		}

		return null;
	}

	private static final String _XSD =
		"<root><dynamic-element name=\"nome\" type=\"text\"/>" +
			"<dynamic-element name=\"citta\" type=\"text\"/></root>";
}
