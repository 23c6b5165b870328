/*
 * Builds and caches the cell styles of the master-data sheet for one workbook at a time, shared
 * through a single static instance. Each getter creates its style on its first call from the
 * current workbook and returns the same object afterwards. setWorkbook clears the cache, so the
 * next getter call builds fresh styles for the new workbook. The plain left, right and wrap styles
 * used alongside these are inherited from AbstractExcelStyles.
 */
package excel.stammdaten;

import de.archimedon.base.util.excel.excelExporter.AbstractExcelStyles;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.VerticalAlignment;

public class StylesStammdaten extends AbstractExcelStyles {
	/**
	 * The one shared instance; it stays null until the first getInstance call.
	 */
	private static StylesStammdaten styles;
	/**
	 * Cached header style; it is null until first requested and again after each workbook change.
	 */
	private HSSFCellStyle headerBoldNormalCenterTop90Grad;
	

	/**
	 * Colored variants for the data rows, cached the same way; the Left styles serve text cells
	 * and the Right styles serve dates and numbers.
	 */
	private HSSFCellStyle normalBlueLeftStyle;
	private HSSFCellStyle normalBlueRightStyle;
	private HSSFCellStyle normalRedLeftStyle;
	private HSSFCellStyle normalRedRightStyle;
	private HSSFCellStyle normalGreyLeftStyle;
	private HSSFCellStyle normalGreyRightStyle;

	private StylesStammdaten (HSSFWorkbook workbook) {
		super(workbook);
	}

	public static StylesStammdaten getInstance(){
		// Delegates with null, which leaves an existing instance's workbook and cached styles
		// untouched.
		return getInstance(null);
	}

	/**
	 * The first call creates the instance; a later workbook argument replaces its workbook. If
	 * getInstance() without an argument comes first, the instance is built with a null workbook.
	 */
	public static StylesStammdaten getInstance(HSSFWorkbook workbook){
		if(styles == null){
			styles = new StylesStammdaten(workbook);
		} else if(workbook != null){
			styles.setWorkbook(workbook);
		}
		return styles;
	}

	/**
	 * A style belongs to the workbook that made it, so a new workbook starts without styles.
	 */
	@Override
	public void setWorkbook(HSSFWorkbook workbook) {
		super.setWorkbook(workbook);
		headerBoldNormalCenterTop90Grad = null;
		normalBlueLeftStyle = null;
		normalBlueRightStyle = null;
		normalRedLeftStyle = null;
		normalRedRightStyle = null;
		normalGreyLeftStyle = null;
		normalGreyRightStyle = null;
	}
	
	public HSSFCellStyle getHeaderBoldNormalCenterTop90GradStyle () {
		// Bold 10-point font, centred, top-aligned and rotated 90 degrees, so the header labels
		// run upward and the columns can stay narrow.
		if (headerBoldNormalCenterTop90Grad == null) {
			headerBoldNormalCenterTop90Grad = createCellStyle();
			headerBoldNormalCenterTop90Grad.setFont(createBoldNormalFont(10));
			headerBoldNormalCenterTop90Grad.setAlignment(HorizontalAlignment.CENTER);
			headerBoldNormalCenterTop90Grad.setVerticalAlignment(VerticalAlignment.TOP) ;
			headerBoldNormalCenterTop90Grad.setRotation((short) 90) ;
		}
		return headerBoldNormalCenterTop90Grad;
	}

	public HSSFCellStyle getNormalBlueLeftStyle () {
		if (normalBlueLeftStyle == null) {
			// 8-point blue text, left-aligned, and top-aligned like the other data styles, so text
			// lines up when a wrapped description makes the row taller.
			normalBlueLeftStyle = createCellStyle();
			normalBlueLeftStyle.setFont(createNormalFontMitFarbe((short)8, HSSFColor.HSSFColorPredefined.BLUE) );
			normalBlueLeftStyle.setAlignment(HorizontalAlignment.LEFT);
			normalBlueLeftStyle.setVerticalAlignment(VerticalAlignment.TOP) ;
		}
		return normalBlueLeftStyle;
	}
	
	public HSSFCellStyle getNormalBlueRightStyle () {
		if (normalBlueRightStyle == null) {
			// Same blue font as the left variant, but right-aligned for dates and numbers.
			normalBlueRightStyle = createCellStyle();
			normalBlueRightStyle.setFont(createNormalFontMitFarbe((short)8, HSSFColor.HSSFColorPredefined.BLUE) );
			normalBlueRightStyle.setAlignment(HorizontalAlignment.RIGHT);
			normalBlueRightStyle.setVerticalAlignment(VerticalAlignment.TOP) ;
		}
		return normalBlueRightStyle;
	}
	
	public HSSFCellStyle getNormalRedLeftStyle () {
		if (normalRedLeftStyle == null) {
			normalRedLeftStyle = createCellStyle();
			// Red counterpart of the blue pair, chosen in fillDocument when a person's color is
			// red.
			normalRedLeftStyle.setFont(createNormalFontMitFarbe((short)8, HSSFColor.HSSFColorPredefined.RED) );
			normalRedLeftStyle.setAlignment(HorizontalAlignment.LEFT);
			normalRedLeftStyle.setVerticalAlignment(VerticalAlignment.TOP) ;
		}
		return normalRedLeftStyle;
	}
	
	public HSSFCellStyle getNormalRedRightStyle () {
		if (normalRedRightStyle == null) {
			normalRedRightStyle = createCellStyle();
			normalRedRightStyle.setFont(createNormalFontMitFarbe((short)8, HSSFColor.HSSFColorPredefined.RED) );
			normalRedRightStyle.setAlignment(HorizontalAlignment.RIGHT);
			normalRedRightStyle.setVerticalAlignment(VerticalAlignment.TOP) ;
		}
		return normalRedRightStyle;
	}
	
	public HSSFCellStyle getNormalGreyLeftStyle () {
		if (normalGreyLeftStyle == null) {
			normalGreyLeftStyle = createCellStyle();
			// The grey pair uses POI's predefined 40 percent grey and is chosen when a person's
			// color is grey.
			normalGreyLeftStyle.setFont(createNormalFontMitFarbe((short)8, HSSFColor.HSSFColorPredefined.GREY_40_PERCENT ) );
			normalGreyLeftStyle.setAlignment(HorizontalAlignment.LEFT);
			normalGreyLeftStyle.setVerticalAlignment(VerticalAlignment.TOP) ;
		}
		return normalGreyLeftStyle;
	}
	
	public HSSFCellStyle getNormalGreyRightStyle () {
		if (normalGreyRightStyle == null) {
			normalGreyRightStyle = createCellStyle();
			normalGreyRightStyle.setFont(createNormalFontMitFarbe((short)8, HSSFColor.HSSFColorPredefined.GREY_40_PERCENT ) );
			normalGreyRightStyle.setAlignment(HorizontalAlignment.RIGHT);
			normalGreyRightStyle.setVerticalAlignment(VerticalAlignment.TOP) ;
		}
		return normalGreyRightStyle;
	}

}
