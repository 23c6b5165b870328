package de.archimedon.base.util.excel.excelExporter;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.VerticalAlignment;

/**
 * Base of the cell styles of an export: new styles and fonts in its workbook, and the normal 8 pt
 * styles, each built on first use and then reused.
 */
public abstract class AbstractExcelStyles {
	private HSSFWorkbook workbook;
	private HSSFCellStyle normalLeftStyle;
	private HSSFCellStyle normalRightStyle;
	private HSSFCellStyle normalLeftWrapStyle;

	public AbstractExcelStyles(HSSFWorkbook workbook) {
		this.workbook = workbook;
	}

	/**
	 * XmlExportToExcelMaker hands its workbook over here, since the styles can be made before it.
	 * The styles built so far belong to the previous workbook and are dropped.
	 */
	public void setWorkbook(HSSFWorkbook workbook) {
		this.workbook = workbook;
		normalLeftStyle = null;
		normalRightStyle = null;
		normalLeftWrapStyle = null;
	}

	protected HSSFCellStyle createCellStyle() {
		return workbook.createCellStyle();
	}

	protected HSSFFont createBoldNormalFont(int points) {
		HSSFFont font = workbook.createFont();
		font.setFontHeightInPoints((short) points);
		font.setBold(true);
		return font;
	}

	protected HSSFFont createNormalFontMitFarbe(short points, HSSFColor.HSSFColorPredefined color) {
		HSSFFont font = workbook.createFont();
		font.setFontHeightInPoints(points);
		font.setColor(color.getIndex());
		return font;
	}

	private HSSFCellStyle createNormalStyle(HorizontalAlignment alignment) {
		HSSFCellStyle style = createCellStyle();
		style.setFont(createNormalFontMitFarbe((short) 8, HSSFColor.HSSFColorPredefined.BLACK));
		style.setAlignment(alignment);
		style.setVerticalAlignment(VerticalAlignment.TOP);
		return style;
	}

	public HSSFCellStyle getNormalLeftStyle() {
		if (normalLeftStyle == null) {
			normalLeftStyle = createNormalStyle(HorizontalAlignment.LEFT);
		}
		return normalLeftStyle;
	}

	public HSSFCellStyle getNormalRightStyle() {
		if (normalRightStyle == null) {
			normalRightStyle = createNormalStyle(HorizontalAlignment.RIGHT);
		}
		return normalRightStyle;
	}

	public HSSFCellStyle getNormalLeftWrapStyle() {
		if (normalLeftWrapStyle == null) {
			normalLeftWrapStyle = createNormalStyle(HorizontalAlignment.LEFT);
			normalLeftWrapStyle.setWrapText(true);
		}
		return normalLeftWrapStyle;
	}
}
