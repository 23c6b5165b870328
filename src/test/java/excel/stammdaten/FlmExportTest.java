/*
 * Runs the export without the OGM flag on five FLM persons, one per color name. It checks that
 * there are 42 columns and that each person shows "Fremde" with its firm, supplier number, team
 * and assignment team. It also checks that the name's font color follows the color attribute and
 * that a count row closes the sheet.
 */
package excel.stammdaten;

import static excel.stammdaten.ExportTestSupport.*;
import static org.junit.Assert.assertEquals;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.util.HSSFColor.HSSFColorPredefined;
import org.junit.Test;

public class FlmExportTest {

	@Test
	public void writesEveryPersonAsFremdeInTheColorOfItsAttribute() throws Exception {
		String[] colors = { "black", "grey", "red", "blue", "green" };
		// Expected font color for each entry of colors: "grey" maps to GREY_40_PERCENT and "green"
		// to BLACK.
		HSSFColorPredefined[] fonts = { HSSFColorPredefined.BLACK, HSSFColorPredefined.GREY_40_PERCENT, HSSFColorPredefined.RED,
				HSSFColorPredefined.BLUE, HSSFColorPredefined.BLACK };
		StringBuilder persons = new StringBuilder();
		for (String color : colors) {
			persons.append("<person><is_flm_person color=\"" + color + "\">true</is_flm_person><surname>" + color + "</surname>"
					+ "<TAG_FREMDLEISTUNGSFIRMA_NAME>Firma " + color + "</TAG_FREMDLEISTUNGSFIRMA_NAME>"
					+ "<supplier_number>L-" + color + "</supplier_number><team_token>EXT</team_token>"
					+ "<assignment_team_token>ENT</assignment_team_token></person>");
		}
		// An earlier export in the same run must not leave its styles to this one.
		export(writeXml("earlier", "<ogm_persons>true</ogm_persons>", "", "<person><surname>A</surname></person>"));
		// This run writes target/flm.xls and replaces the earlier run's excelCalls.
		HSSFSheet sheet = export(writeXml("flm", "", "", persons.toString()));

		// Without the OGM flag the sheet has 42 columns, against 39 in the OGM export.
		assertEquals(42, sheet.getRow(0).getLastCellNum());
		assertEquals("Fremdleistungsfirma", text(sheet, 0, 12));
		assertEquals("Einsatzteam-Kurzzeichen", text(sheet, 0, 16));
		for (int i = 0; i < colors.length; i++) {
			assertEquals(42, sheet.getRow(i + 1).getLastCellNum());
			assertEquals(colors[i], text(sheet, i + 1, 4));
			assertEquals("Fremde", text(sheet, i + 1, 6));
			assertEquals("Firma " + colors[i], text(sheet, i + 1, 12));
			assertEquals("L-" + colors[i], text(sheet, i + 1, 13));
			assertEquals("EXT", text(sheet, i + 1, 14));
			assertEquals("ENT", text(sheet, i + 1, 16));
			// The color name is the assertion message, so a failure names the person.
			assertEquals(colors[i], fonts[i].getIndex(), fontColor(sheet, i + 1, 4));
		}
		// The count row sits at index 6, right after the header and the five persons. SUBTOTAL
		// function 3 counts the non-empty cells of column G (index 6, "Fremde" or "Eigene") from
		// row 2 down to the count row's own row 7.
		assertEquals("SUBTOTAL(3,G2:G7)", sheet.getRow(6).getCell(1).getCellFormula());
	}
}
