/*
 * Wraps one POI workbook with a single sheet. The constructor fixes file name, sheet name,
 * orientation and print area; insertRow, insertCell and writeNewCell then fill the sheet strictly
 * in order through the row and column counters, each row from column A onward. writeDocument saves
 * the file, and the methods that take a Dispatch work on a sheet of that saved file as Excel
 * opened it, turning 0-based numbers into A1 addresses through getRangeAddress. releaseExcel comes
 * after the last Excel call.
 */
package de.archimedon.base.util.excel.excelExporter;

import com.jacob.com.ComThread;
import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFooter;
import org.apache.poi.hssf.usermodel.HSSFHeader;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.CellReference;

/**
 * Builds one sheet with POI row by row and cell by cell, writes it, and formats the saved file in
 * Excel through COM. In the Excel calls, columns and rows count from 0.
 */
public class XmlExportToExcelMaker {
	/** Excel's XlBorderWeight for the thicknesses 1 to 4: hairline, thin, medium, thick. */
	private static final int[] BORDER_WEIGHTS = { 1, 2, -4138, 4 };
	/**
	 * Excel's line style value for a solid line, sent as LineStyle of Borders and as the first
	 * argument of BorderAround.
	 */
	private static final int XL_CONTINUOUS = 1;

	/**
	 * Path that writeDocument saves to; it is fixed at construction.
	 */
	private final String dateiname;
	private final HSSFWorkbook workbook;
	private final HSSFSheet sheet;
	/**
	 * Row that insertCell writes into; it is null until the first insertRow, so a cell written
	 * before any row throws NullPointerException.
	 */
	private HSSFRow row;
	/**
	 * 0-based index of the row the next insertRow creates; it only grows, so a row is never
	 * revisited.
	 */
	private int zeile = 0;
	/**
	 * 0-based index of the next cell in the current row; insertRow resets it to 0.
	 */
	private int spalte = 0;

	/**
	 * spaltenAnzahl and zeilenAnzahl are counts, so the print area spans columns 0 to
	 * spaltenAnzahl-1 and rows 0 to zeilenAnzahl-1; 39 columns and 4 rows print A1:AM4.
	 */
	public XmlExportToExcelMaker(String dateiname, String sheetName, int spaltenAnzahl, int zeilenAnzahl, AbstractExcelStyles styles, boolean querformat) {
		this.dateiname = dateiname;
		this.workbook = new HSSFWorkbook();
		this.sheet = workbook.createSheet(sheetName);
		// The styles object may still cache styles of an earlier workbook, and POI rejects a style
		// from another workbook; setWorkbook drops the cache, so it must run before any style is
		// requested.
		styles.setWorkbook(workbook);
		sheet.getPrintSetup().setLandscape(querformat);
		workbook.setPrintArea(0, 0, spaltenAnzahl - 1, 0, zeilenAnzahl - 1);
	}

	public HSSFHeader getHeader() {
		return sheet.getHeader();
	}

	/**
	 * text is a format whose two placeholders take the page number and the page count.
	 */
	public void setStandardFooter(int sheetIndex, String text) {
		// HSSFFooter.page() and numPages() give the field codes &P and &N, which Excel fills in
		// when printing; "Seite %s von %s" becomes "Seite &P von &N".
		workbook.getSheetAt(sheetIndex).getFooter().setCenter(String.format(text, HSSFFooter.page(), HSSFFooter.numPages()));
	}

	public void insertRow() {
		// Post-increment: the first call creates row 0 and leaves zeile at 1.
		row = sheet.createRow(zeile++);
		spalte = 0;
	}

	public HSSFCell insertCell() {
		// Each call takes the next column, so a row is written left to right with no gaps, and an
		// empty column still needs a call.
		return row.createCell(spalte++);
	}

	public void writeNewCell(String value, HSSFCellStyle style) {
		HSSFCell cell = insertCell();
		cell.setCellValue(value);
		cell.setCellStyle(style);
	}

	/**
	 * Counts of the columns and rows that stay fixed at the left and top; 5 and 1 keep columns A
	 * to E and the first row in view.
	 */
	public void createFreezePane(int columns, int rows) {
		sheet.createFreezePane(columns, rows);
	}

	/**
	 * Overwrites an existing file, and try-with-resources closes the stream even when writing
	 * fails. The Excel methods below act on the file Excel opens, so this has to run first.
	 */
	public void writeDocument() throws IOException {
		try (FileOutputStream out = new FileOutputStream(dateiname)) {
			workbook.write(out);
		}
	}

	public String getDateiname() {
		return dateiname;
	}

	/**
	 * The address of a range, for example (0, 0, 38, 4) gives "A1:AM5".
	 */
	static String getRangeAddress(int vonSpalte, int vonZeile, int bisSpalte, int bisZeile) {
		// Columns go through POI's letter conversion (0 gives A, 25 gives Z, 26 gives AA) and rows
		// get 1 added, so (0, 0, 4, 3) gives A1:E4.
		return CellReference.convertNumToColString(vonSpalte) + (vonZeile + 1) + ":" + CellReference.convertNumToColString(bisSpalte) + (bisZeile + 1);
	}

	private Dispatch getRange(Dispatch sheet, int vonSpalte, int vonZeile, int bisSpalte, int bisZeile) {
		return Dispatch.call(sheet, "Range", getRangeAddress(vonSpalte, vonZeile, bisSpalte, bisZeile)).toDispatch();
	}

	/**
	 * rows is a count, not an index: 1 gives "$1:$1", and the first row repeats on every printed
	 * page.
	 */
	public void setPrintTitleRows(Dispatch sheet, int rows) {
		Dispatch.put(Dispatch.get(sheet, "PageSetup").toDispatch(), "PrintTitleRows", "$1:$" + rows);
	}

	/**
	 * The filter always sits on row index 0; columns 0 to 38 give the range A1:AM1.
	 */
	public void setAutoFilter(Dispatch sheet, int vonSpalte, int bisSpalte) {
		Dispatch.call(getRange(sheet, vonSpalte, 0, bisSpalte, 0), "AutoFilter");
	}

	/**
	 * AutoFit on the whole Columns collection fits every column of the sheet to its content.
	 */
	public void setAutoSizeForColumn(Dispatch sheet) {
		Dispatch.call(Dispatch.get(sheet, "Columns").toDispatch(), "AutoFit");
	}

	public void setCellBreite(Dispatch sheet, int spalte, int breite) {
		String buchstabe = CellReference.convertNumToColString(spalte);
		// Column index 10 gives the address "K:K", the whole column.
		Dispatch.put(Dispatch.call(sheet, "Range", buchstabe + ":" + buchstabe).toDispatch(), "ColumnWidth", new Variant(breite));
	}

	/**
	 * The borders of every cell in the range; thickness 1 to 4.
	 */
	public void setBorderOnZellen(Dispatch sheet, int vonSpalte, int vonZeile, int bisSpalte, int bisZeile, int dicke) {
		Dispatch borders = Dispatch.get(getRange(sheet, vonSpalte, vonZeile, bisSpalte, bisZeile), "Borders").toDispatch();
		Dispatch.put(borders, "LineStyle", new Variant(XL_CONTINUOUS));
		// dicke picks the weight: 2 reads index 1, which is weight 2 (thin). A value outside 1 to
		// 4 throws ArrayIndexOutOfBoundsException after LineStyle has already been set.
		Dispatch.put(borders, "Weight", new Variant(BORDER_WEIGHTS[dicke - 1]));
	}

	/**
	 * Only the frame around the range; thickness 1 to 4.
	 */
	public void setBorderOnZellenAußen(Dispatch sheet, int vonSpalte, int vonZeile, int bisSpalte, int bisZeile, int dicke) {
		// BorderAround takes the line style and then the weight; dicke 3 gives -4138, so the call
		// becomes BorderAround(1, -4138).
		Dispatch.call(getRange(sheet, vonSpalte, vonZeile, bisSpalte, bisZeile), "BorderAround", new Variant(XL_CONTINUOUS), new Variant(BORDER_WEIGHTS[dicke - 1]));
	}

	public void releaseExcel() {
		// Releases the COM objects of the calling thread; no Dispatch call should follow it.
		ComThread.Release();
	}
}
