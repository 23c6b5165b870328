package excel;

/**
 * Shared helper of the Excel exports, in one shared instance.
 */
public class XmlExportHelper {
	private static XmlExportHelper helper;

	public static XmlExportHelper getInstance() {
		if (helper == null) {
			helper = new XmlExportHelper();
		}
		return helper;
	}

	/**
	 * The same name with ".xls" in place of its ".xml" ending, in the same folder; a name without
	 * that ending gets ".xls" appended.
	 */
	public String convertXmlFilenameToExcelFilename(String xmlFilename) {
		if (xmlFilename.endsWith(".xml")) {
			xmlFilename = xmlFilename.substring(0, xmlFilename.length() - ".xml".length());
		}
		return xmlFilename + ".xls";
	}
}
