package excel;

/**
 * Base of the Excel exports: keeps the name of the XML file that an export is made from.
 */
public class ExcelExport {
	protected final String xmlFilename;

	public ExcelExport(String xmlFilename) {
		this.xmlFilename = xmlFilename;
	}
}
