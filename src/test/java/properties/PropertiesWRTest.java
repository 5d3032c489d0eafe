/*
 * Checks that PropertiesWR.main, given a new folder and an old folder, writes each matching old
 * language file into the new folder with its old entries first and the new folder's missing keys
 * after them, and that readProperties turns a missing file into empty properties. The files are
 * written and read back in ISO 8859-1, and entries drops the comment lines so only key lines are
 * compared in order.
 */
package properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * PropertiesWR keeps its maps in static fields, so main runs once in this class.
 */
public class PropertiesWRTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static File write(File dir, String name, String... lines) throws IOException {
		File file = new File(dir, name);
		Files.write(file.toPath(), Arrays.asList(lines), StandardCharsets.ISO_8859_1);
		return file;
	}

	// the lines of a written file without the comment lines that store puts first
	private static List<String> entries(File file) throws IOException {
		List<String> result = new ArrayList<String>();
		for (String line : Files.readAllLines(file.toPath(), StandardCharsets.ISO_8859_1)) {
			if (!line.startsWith("#")) {
				result.add(line);
			}
		}
		return result;
	}

	@Test
	public void mainAppendsTheNewKeysToEachOldFileOfTheSameKind() throws IOException {
		File newDir = tmp.newFolder("new");
		File oldDir = tmp.newFolder("old");
		// The zh files are the new key sets; the fr and en files and notes.properties in the old
		// folder show which old files get merged and which are left out of the new folder.
		write(newDir, "lang_msg_zh.properties", "a=A", "b=B", "c=C", "d=D");
		write(newDir, "lang_label_zh.properties", "x=X", "y=Y");
		write(oldDir, "lang_msg_fr.properties", "c=C fr", "a=A fr");
		write(oldDir, "lang_label_fr.properties", "x=X fr");
		write(oldDir, "lang_msg_en.properties", "a=A en");
		write(oldDir, "notes.properties", "n=N");

		PropertiesWR.main(new String[] { newDir.getPath(), oldDir.getPath() });

		// Trace: old fr gives c then a with their fr values, then b and d come from the zh file in
		// its order; the zh value of a is not used because the fr one is kept.
		assertEquals(Arrays.asList("c=C fr", "a=A fr", "b=B", "d=D"), entries(new File(newDir, "lang_msg_fr.properties")));
		assertEquals(Arrays.asList("x=X fr", "y=Y"), entries(new File(newDir, "lang_label_fr.properties")));
		// No lang_msg_en.properties appears in the new folder, nor notes.properties, whose name
		// has no lang_ kind.
		assertFalse(new File(newDir, "lang_msg_en.properties").exists());
		assertFalse(new File(newDir, "notes.properties").exists());
	}

	@Test
	public void readingAMissingFileGivesEmptyProperties() {
		// A missing file gives empty properties instead of an exception.
		assertTrue(PropertiesWR.readProperties(new File(tmp.getRoot(), "lang_msg_none.properties")).isEmpty());
	}
}
