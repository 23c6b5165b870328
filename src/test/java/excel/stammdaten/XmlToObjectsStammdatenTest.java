/*
 * Tests the reader on its own: the header flag, translations with fallback, persons in document
 * order, flag and date conversion, and changes to the person list. It then checks that a file that
 * does not exist and a truncated document make the start fail with their own exception and write
 * no .xls. A date not in yyyy-MM-dd already makes the reader's constructor fail.
 */
package excel.stammdaten;

import static excel.stammdaten.ExportTestSupport.writeXml;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Iterator;

import org.junit.Test;
import org.xml.sax.SAXException;

import xmlObjekte.XmlPerson;

public class XmlToObjectsStammdatenTest {

	@Test
	public void readsHeaderTranslationsAndPersonsInDocumentOrder() throws Exception {
		XmlToObjectsStammdaten stammdaten = new XmlToObjectsStammdaten(writeXml("read", "",
				"<translated key=\"Ja\" value=\"Yes\"/>",
				"<person><surname>Erste</surname><is_flm_person> TRUE </is_flm_person>"
						+ "<valid_from type=\"first_work_contract\">2010-01-01</valid_from>"
						+ "<valid_from type=\"last_work_contract\">2018-07-01</valid_from>"
						+ "<valid_to type=\"last_work_contract\">2026-12-31</valid_to></person>"
						+ "<person><surname>Zweite</surname><is_flm_person>false</is_flm_person></person>"));

		// The header is empty and has no ogm_persons, so the flag is false.
		assertFalse(stammdaten.isOgmExport());
		assertEquals("Yes", stammdaten.getTranslation("Ja"));
		// A key without a translation comes back unchanged.
		assertEquals("Nein", stammdaten.getTranslation("Nein"));

		Iterator<XmlPerson> persons = stammdaten.iterator();
		XmlPerson erste = persons.next();
		XmlPerson zweite = persons.next();
		assertFalse(persons.hasNext());
		assertEquals("Erste", erste.getNachname());
		assertEquals("Zweite", zweite.getNachname());
		// " TRUE ", with blanks and capitals, still counts as true.
		assertTrue(erste.getIsFlmPerson());
		assertFalse(zweite.getIsFlmPerson());
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		assertEquals(format.parse("2010-01-01"), erste.getGueltigVonFirst());
		assertEquals(format.parse("2018-07-01"), erste.getGueltigVonLast());
		assertEquals(format.parse("2026-12-31"), erste.getGueltigBisLast());
		// The second person has no valid_to, so the date stays null.
		assertNull(zweite.getGueltigBisLast());

		// Removing the person and adding it again moves it to the end of the list, and the size
		// stays 2.
		stammdaten.removeXmlPerson(erste);
		stammdaten.addXmlPerson(erste);
		assertEquals(2, stammdaten.size());
		assertEquals(Arrays.asList(zweite, erste), stammdaten.getXmlPersonList());
	}

	@Test
	public void badInputEndsTheStartWithoutAnXls() throws Exception {
		try {
			// A file that does not exist makes main throw FileNotFoundException before any .xls is
			// written.
			ExcelStammdaten.main(new String[] { "target/missing.xml" });
			fail("missing file");
		} catch (FileNotFoundException expected) {
		}
		assertFalse(new File("target/missing.xls").exists());

		// A document cut off after <header> makes the parser throw SAXException.
		Files.write(Paths.get("target/malformed.xml"), "<root_xml_vorlage><header>".getBytes("UTF-8"));
		try {
			ExcelStammdaten.main(new String[] { "target/malformed.xml" });
			fail("malformed export");
		} catch (SAXException expected) {
		}
		assertFalse(new File("target/malformed.xls").exists());

		try {
			// The date error is thrown by the setter during reading, so the constructor itself
			// fails.
			new XmlToObjectsStammdaten(writeXml("baddate", "", "", "<person><birthday>12.04.1980</birthday></person>"));
			fail("date not as yyyy-MM-dd");
		} catch (IllegalArgumentException expected) {
		}
	}
}
