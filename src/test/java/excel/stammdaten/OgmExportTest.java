/*
 * Runs the OGM export on one own person and one FLM person with two translations, then checks the
 * written sheet. The checks cover the translated sheet name and header, 39 columns, team columns,
 * font colors, the count row, header, footer and freeze pane. Finally the printed Excel calls are
 * checked for print titles, filter, column width, borders and closing order.
 */
package excel.stammdaten;

import static excel.stammdaten.ExportTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.util.HSSFColor.HSSFColorPredefined;
import org.junit.Test;

public class OgmExportTest {

	@Test
	public void writesOwnAndFlmPersonsWithCountRowAndFormatsInExcel() throws Exception {
		// "Personal" becomes the sheet name and "Kürzel" the text in header column 5. A key
		// without a translation is shown as the key itself.
		String xmlFilename = writeXml("ogm", "<ogm_persons>true</ogm_persons>",
				"<translated key=\"Stammdaten\" value=\"Personal\"/><translated key=\"Kurzzeichen\" value=\"Kürzel\"/>",
				"<person><is_flm_person>false</is_flm_person><surname>Berger</surname><birthday/>"
						+ "<team_token>ENT</team_token><team_name>Entwicklung</team_name></person>"
						+ "<person><is_flm_person color=\"blue\">true</is_flm_person><surname>Dietz</surname><birthday>1975-09-30</birthday>"
						+ "<team_token>EXT</team_token><assignment_team_token>VER</assignment_team_token>"
						+ "<assignment_team_name>Vertrieb</assignment_team_name></person>");
		HSSFSheet sheet = export(xmlFilename);

		assertEquals("Personal", sheet.getSheetName());
		assertEquals(39, sheet.getRow(0).getLastCellNum());
		assertEquals("Anrede", text(sheet, 0, 0));
		assertEquals("Kürzel", text(sheet, 0, 5));
		assertEquals("Telefon", text(sheet, 0, 38));

		assertEquals(39, sheet.getRow(1).getLastCellNum());
		assertEquals("Eigene", text(sheet, 1, 6));
		assertEquals("-", text(sheet, 1, 8));
		assertEquals("ENT", text(sheet, 1, 12));
		assertEquals("Entwicklung", text(sheet, 1, 13));
		assertEquals(HSSFColorPredefined.BLACK.getIndex(), fontColor(sheet, 1, 4));

		assertEquals(39, sheet.getRow(2).getLastCellNum());
		assertEquals("Fremde", text(sheet, 2, 6));
		// Dietz is an FLM person, so the team columns show the assignment team VER and Vertrieb,
		// not team_token EXT.
		assertEquals("VER", text(sheet, 2, 12));
		assertEquals("Vertrieb", text(sheet, 2, 13));
		assertEquals(HSSFColorPredefined.BLUE.getIndex(), fontColor(sheet, 2, 4));

		assertEquals("Anzahl Personen", text(sheet, 3, 0));
		// With two persons the count row is index 3, and its formula counts G2:G4.
		assertEquals("SUBTOTAL(3,G2:G4)", sheet.getRow(3).getCell(1).getCellFormula());

		// The center of the page header ends with the sheet name.
		assertTrue(sheet.getHeader().getCenter().endsWith("Personal"));
		assertEquals("Seite &P von &N", sheet.getFooter().getCenter());
		// Columns A to E and the first row stay fixed.
		assertEquals(5, sheet.getPaneInformation().getVerticalSplitPosition());
		assertEquals(1, sheet.getPaneInformation().getHorizontalSplitPosition());

		// Each Excel call is printed with its object path from the application down, and the
		// workbook is opened by the absolute path of the saved file.
		String sheetPath = "Excel: Workbooks.Open(" + System.getProperty("user.dir") + "/target/ogm.xls).ActiveSheet.";
		assertTrue(excelCalls, excelCalls.contains(sheetPath + "PageSetup.PrintTitleRows = $1:$1"));
		assertTrue(excelCalls, excelCalls.contains(sheetPath + "Range(A1:AM1).AutoFilter()"));
		assertTrue(excelCalls, excelCalls.contains(sheetPath + "Range(K:K).ColumnWidth = 50"));
		// A1:AM4 covers the 39 columns and all four rows, and thickness 2 gives weight 2.
		assertTrue(excelCalls, excelCalls.contains(sheetPath + "Range(A1:AM4).Borders.Weight = 2"));
		// Thickness 3 gives -4138, a medium frame. One such frame goes around the whole table and
		// one around the frozen columns A to E.
		assertTrue(excelCalls, excelCalls.contains(sheetPath + "Range(A1:AM4).BorderAround(1, -4138)"));
		assertTrue(excelCalls, excelCalls.contains(sheetPath + "Range(A1:E4).BorderAround(1, -4138)"));
		// Excel saves the file, becomes visible, and COM is released last, so nothing follows
		// Release.
		assertTrue(excelCalls, excelCalls.endsWith("Save()\nExcel: Visible = true\nExcel: ComThread.Release()\n"));
	}
}
