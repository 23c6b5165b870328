/*
 * Helpers for the export tests. writeXml puts a small export file under target/. export starts
 * ExcelStammdaten.main on that file as a user would, then opens the first sheet of the .xls it
 * wrote. text and fontColor read single cells. export also keeps what the program printed in
 * excelCalls, so a test can check the Excel calls.
 */
package excel.stammdaten;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Writes a small export under target/, starts the program on it as a user does and reads the
 * written .xls back.
 */
final class ExportTestSupport {
	/** What the Excel stand-in printed during the last export. */
	static String excelCalls;

	/**
	 * header and translations go in as raw XML inside their elements, and persons go directly
	 * under the root after translations; nothing is escaped. The path is relative to the working
	 * directory.
	 */
	static String writeXml(String name, String header, String translations, String persons) throws IOException {
		String xmlFilename = "target/" + name + ".xml";
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><root_xml_vorlage><header>" + header + "</header><translations>"
				+ translations + "</translations>" + persons + "</root_xml_vorlage>";
		Files.write(Paths.get(xmlFilename), xml.getBytes(StandardCharsets.UTF_8));
		return xmlFilename;
	}

	static HSSFSheet export(String xmlFilename) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Captures everything printed during main, including one "Excel: " line per Dispatch call
		// or property set. finally restores the console even when main throws, and in that case
		// excelCalls keeps its old value.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			ExcelStammdaten.main(new String[] { xmlFilename });
		} finally {
			System.setOut(out);
		}
		excelCalls = printed.toString("UTF-8");
		// replace swaps every ".xml" in the path, not only the ending.
		try (FileInputStream in = new FileInputStream(xmlFilename.replace(".xml", ".xls"))) {
			return new HSSFWorkbook(in).getSheetAt(0);
		}
	}

	static String text(HSSFSheet sheet, int row, int column) {
		// Throws NullPointerException when the row or the cell is absent.
		return sheet.getRow(row).getCell(column).getStringCellValue();
	}

	static short fontColor(HSSFSheet sheet, int row, int column) {
		return sheet.getRow(row).getCell(column).getCellStyle().getFont(sheet.getWorkbook()).getColor();
	}
}
