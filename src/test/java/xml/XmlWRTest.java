/*
 * Checks XmlWR's merge of a new language folder into each old one, the ordering rule of
 * compareMap, and that Xml2Object gives null for broken XML. The merge test writes a zh and an fr
 * Login.xml, runs getAllFileIntoMap on the two roots, then reads back xml/fr/Login.xml as a Login
 * and compares its string form.
 */
package xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * XmlWR keeps its maps in static fields, so getAllFileIntoMap runs once in this class.
 */
public class XmlWRTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File write(String path, String text) throws IOException {
		File file = new File(tmp.getRoot(), path);
		// Creates the language folder such as xml/zh before writing into it.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	private static LinkedHashMap<String, String> map(String... keysAndValues) {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		// Takes the arguments as key, value pairs; an odd count throws on the last key.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	@Test
	public void mergesEachSectionIntoTheOldLanguageFolder() throws IOException {
		write("xml/zh/Login.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Login>\n\t<Js>\n\t\t<a>A</a>\n\t\t<b>B</b>\n\t</Js>\n"
				+ "\t<Page>\n\t\t<p>P</p>\n\t</Page>\n</Login>\n");
		write("xmlold/fr/Login.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Login>\n\t<Js>\n\t\t<a>A fr</a>\n\t</Js>\n"
				+ "\t<General>\n\t\t<g>G fr</g>\n\t</General>\n</Login>\n");

		XmlWR.getAllFileIntoMap(new File(tmp.getRoot(), "xml"), new File(tmp.getRoot(), "xmlold"));

		Object merged = XmlWR.Xml2Object(new File(tmp.getRoot(), "xml/fr/Login.xml").getPath(), Login.class);
		// Js keeps a=A fr and appends b=B, Page exists only in zh so p=P comes over, and General
		// exists only in fr so g=G fr stays.
		assertEquals("Login [js={a=A fr, b=B}, page={p=P}, general={g=G fr}]", String.valueOf(merged));
	}

	@Test
	public void compareMapKeepsOldValuesAndAppendsNewKeysInOrder() {
		// Old entries stay first in their old order with old values, then new keys not in the old
		// map follow; a null map on either side gives the other map.
		assertEquals("{c=C fr, a=A fr, b=B, d=D}",
				XmlWR.compareMap(map("a", "A", "b", "B", "c", "C", "d", "D"), map("c", "C fr", "a", "A fr")).toString());
		assertEquals("{a=A}", XmlWR.compareMap(map("a", "A"), null).toString());
		assertEquals("{a=A fr}", XmlWR.compareMap(null, map("a", "A fr")).toString());
	}

	@Test
	public void malformedFileGivesNull() throws IOException {
		// The file ends inside an open Js element, so parsing fails.
		File file = write("Login.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Login>\n\t<Js>\n");
		assertNull(XmlWR.Xml2Object(file.getPath(), Login.class));
	}
}
