/*
 * Turns a person master-data XML export into an Excel sheet and then opens it in a running Excel
 * instance. The constructor loads the persons and fixes the column count from the export kind: 39
 * columns for an OGM export, 42 otherwise. It also fixes the row count, then calls
 * setHeaderOfSheet, setHeader, fillDocument and openDocument in that order on one
 * XmlExportToExcelMaker. Cells are appended left to right with no column index, so the label
 * arrays and the cells written per person must keep the same order and number. openDocument writes
 * the file first, then reopens it through COM to add filters, widths and borders, and saves it
 * again.
 */
package excel.stammdaten;

import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

import de.archimedon.base.util.excel.excelExporter.XmlExportToExcelMaker;

import excel.ExcelExport;
import excel.XmlExportHelper;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFHeader;

import xmlObjekte.XmlPerson;

public class ExcelStammdaten extends ExcelExport {

	/**
	 * Column labels for an OGM export, each translated before it is written. Its 39 entries match
	 * one to one the cells fillDocument writes when isOgmExport() is true, including
	 * Eintrittsdatum, which only that branch fills.
	 */
	private final String[] valuesOGM = {
			"Anrede", "Titel", "Vorname", "Zusatz",	"Nachname", "Kurzzeichen",
			"Personalstatus",  "E-Mail", "Geburtsdatum", "Personalnummer", "Beschreibung", "Kostenstelle",
			"Team-Kurzzeichen", "Team-Bezeichnung", "Stunden an ERP-System übertragen", "Eintrittsdatum", "Austrittsdatum", "Gültigkeit vom ersten Personenstatus", "Gültigkeit vom letzten Personenstatus", "Gültigkeit bis", 
			"Benutzer gesperrt", "Schichtplan",  "Zeiterfassung", "Arbeitszeitmodell ZE", "Mit Außendienst-Manager",  "Arbeitszeitmodell ADM", "Buchungspflicht", "Buchungserinnerung", "Leistungsart", "Abwesenheitsart",
			"Ausweisnummer", 
			"Firmen-Standort", "Straße", "LKZ", "Plz", "Ort", "Int.", "Vorwahl", "Telefon",	
		};

	/**
	 * Column labels for any other export. Its 42 entries add Fremdleistungsfirma,
	 * Lieferantennummer and both team pairs and drop Eintrittsdatum, matching the cells
	 * fillDocument writes when isOgmExport() is false.
	 */
	private final String[] valuesFLM = {
			"Anrede", "Titel", "Vorname", "Zusatz", "Nachname", "Kurzzeichen",
			"Personalstatus",  "E-Mail", "Geburtsdatum", "Personalnummer", "Beschreibung", "Kostenstelle",
			"Fremdleistungsfirma", "Lieferantennummer",	"Team-Kurzzeichen", "Team-Bezeichnung", "Einsatzteam-Kurzzeichen", "Einsatzteam-Bezeichnung", "Stunden an ERP-System übertragen", "Austrittsdatum", "Gültigkeit vom ersten Personenstatus", "Gültigkeit vom letzten Personenstatus", "Gültigkeit bis", 
			"Benutzer gesperrt", "Schichtplan",  "Zeiterfassung", "Arbeitszeitmodell ZE", "Mit Außendienst-Manager",  "Arbeitszeitmodell ADM", "Buchungspflicht", "Buchungserinnerung", "Leistungsart", "Abwesenheitsart",
			"Ausweisnummer", 
			"Firmen-Standort", "Straße", "LKZ", "Plz", "Ort", "Int.", "Vorwahl", "Telefon",	
	};

	
	/**
	 * Length of the chosen label array; it sizes the sheet and bounds the autofilter and border
	 * ranges in openDocument.
	 */
	private int spaltenAnzahl = 0;
	/**
	 * Row count including the header row and the sum row. It is also the last row number in the
	 * SUBTOTAL formula, and minus one it is the last zero-based row framed in openDocument.
	 */
	private int zeile = 0;
	
	
	/**
	 * Expects the XML file name as the first argument; all the work, including opening Excel,
	 * happens in the constructor.
	 */
	public static void main(String[] args) throws Exception {
		new ExcelStammdaten(args[0]);
	}

	public ExcelStammdaten(String xmlfilname) throws Exception {
		super(xmlfilname);
		
		XmlToObjectsStammdaten xmlToObjectsStammdaten = new XmlToObjectsStammdaten(xmlfilname);

		if (!xmlToObjectsStammdaten.isOgmExport()) {
			spaltenAnzahl =  valuesFLM.length;
		} else {
			spaltenAnzahl =  valuesOGM.length;
		}

		zeile = xmlToObjectsStammdaten.size() + 2; // sh. fillDocument() auch: 1=Spalten-Bezeichnung => hier +1 ; 2=Summen-Ausweisung => hier +1	= +2;
		
		
		
		// zeile must already be set here, because the maker is sized with it and fillDocument
		// embeds it in the formula. The sheet is named with the translated word Stammdaten.
		XmlExportToExcelMaker excelMaker = new XmlExportToExcelMaker(XmlExportHelper.getInstance().convertXmlFilenameToExcelFilename(xmlfilname), xmlToObjectsStammdaten.getTranslation("Stammdaten"), spaltenAnzahl, zeile, StylesStammdaten.getInstance(), true);
		setHeaderOfSheet(excelMaker, xmlToObjectsStammdaten);
		// The flag passed is the negation of isOgmExport(), so setHeader picks valuesFLM for every
		// non-OGM export, matching the spaltenAnzahl chosen above.
		setHeader(excelMaker, !xmlToObjectsStammdaten.isOgmExport(), xmlToObjectsStammdaten);
		fillDocument(excelMaker, xmlToObjectsStammdaten);

		excelMaker.setStandardFooter(0, xmlToObjectsStammdaten.getTranslation("Seite %1s von %2s") );
		// Comes last because it writes the file to disk and then reopens it in Excel for
		// formatting.
		openDocument(excelMaker, xmlToObjectsStammdaten);
	
	}

	private void setHeaderOfSheet (XmlExportToExcelMaker exportToExcelMaker, XmlToObjectsStammdaten xmlObjects) {
		// The date stamp uses the default locale's short date format and the time of the export
		// run.
		DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT  );
		
		HSSFHeader header = exportToExcelMaker.getHeader();
		// The translated text must contain %1s, which receives the formatted date.
		header.setRight(HSSFHeader.font("Arial", "Bold") + 	HSSFHeader.fontSize((short) 12) + String.format( xmlObjects.getTranslation("Stand: %1s"), df.format(new Date(  )) ));
		header.setCenter(HSSFHeader.font("Arial", "Bold") + HSSFHeader.fontSize((short) 12) + xmlObjects.getTranslation("Stammdaten")  );
	}

	/**
	 * Writes the first row with one translated label per entry of the chosen array, each in the
	 * rotated bold header style so that long labels fit narrow columns.
	 */
	private void setHeader (XmlExportToExcelMaker excelMaker, boolean isFlmExport, XmlToObjectsStammdaten xmlToObjectsStammdaten) {
		String[] values = null;
		if (isFlmExport) {
			values = valuesFLM;
		} else {
			values = valuesOGM;
		}

		excelMaker.insertRow();
		for (String string : values) {
			excelMaker.writeNewCell(xmlToObjectsStammdaten.getTranslation(string), StylesStammdaten.getInstance().getHeaderBoldNormalCenterTop90GradStyle() );
		}
	}
	
	private void fillDocument(XmlExportToExcelMaker excelMaker, XmlToObjectsStammdaten xmlToObjectsStammdaten) {
		// Every date cell uses the default locale's medium date format; a missing date is written
		// as a dash instead.
		DateFormat df = DateFormat.getDateInstance(  DateFormat.MEDIUM  );
		// Writes one row per person, in the order the loader iterates them. The style getters
		// return cached objects, so fetching them for each person creates no new styles after the
		// first row.
		for (XmlPerson person : xmlToObjectsStammdaten) {
			// The defaults are the plain styles and the status Eigene; only the branches below
			// change them.
			String personalstatus = xmlToObjectsStammdaten.getTranslation("Eigene");
			HSSFCellStyle schriftnormal = StylesStammdaten.getInstance().getNormalLeftStyle();
			HSSFCellStyle schriftnormalRechts = StylesStammdaten.getInstance().getNormalRightStyle();
			HSSFCellStyle schriftnormalLeftWrap = StylesStammdaten.getInstance().getNormalLeftWrapStyle();
			// Farbliches herausarbeiten bei Fremdleistungsfirmen-Personen: nur bei den ÖGM-Personen
			if (xmlToObjectsStammdaten.isOgmExport() && person.getIsFlmPerson()) {
				// An FLM person in an OGM export gets blue text and the status Fremde. The wrap
				// style used for Beschreibung is never recolored.
				schriftnormal = StylesStammdaten.getInstance().getNormalBlueLeftStyle();
				schriftnormalRechts = StylesStammdaten.getInstance().getNormalBlueRightStyle();
				personalstatus = xmlToObjectsStammdaten.getTranslation("Fremde");
			} else if (!xmlToObjectsStammdaten.isOgmExport()) {
				// bei Fremdleistungsfirmen-Personen
				if (person.getColor().equals("black")) {
					// In a non-OGM export the color string from the XML picks the style; any value
					// other than black, grey, red or blue keeps the default styles set above.
					schriftnormal = StylesStammdaten.getInstance().getNormalLeftStyle();
					schriftnormalRechts = StylesStammdaten.getInstance().getNormalRightStyle();
				} else if (person.getColor().equals("grey")) {
					schriftnormal = StylesStammdaten.getInstance().getNormalGreyLeftStyle();
					schriftnormalRechts = StylesStammdaten.getInstance().getNormalGreyRightStyle();
				} else if (person.getColor().equals("red")) {
					schriftnormal = StylesStammdaten.getInstance().getNormalRedLeftStyle();
					schriftnormalRechts = StylesStammdaten.getInstance().getNormalRedRightStyle();
				} else if (person.getColor().equals("blue")) {
					schriftnormal = StylesStammdaten.getInstance().getNormalBlueLeftStyle();
					schriftnormalRechts = StylesStammdaten.getInstance().getNormalBlueRightStyle();
				}
				// Every person in a non-OGM export shows as Fremde, whatever its color.
				personalstatus = xmlToObjectsStammdaten.getTranslation("Fremde");
			}
			
			// The cell order below mirrors the label arrays exactly, so adding or moving a cell
			// needs the same change in each array where that column appears.
			excelMaker.insertRow();
			excelMaker.writeNewCell(person.getAnrede(), schriftnormal );
			excelMaker.writeNewCell(person.getTitel(), schriftnormal );
			excelMaker.writeNewCell(person.getVorname(), schriftnormal );
			excelMaker.writeNewCell(person.getNamensZusatz(), schriftnormal );
			excelMaker.writeNewCell(person.getNachname(), schriftnormal );
			excelMaker.writeNewCell(person.getNameToken(), schriftnormal );
			excelMaker.writeNewCell(personalstatus, schriftnormal );
			excelMaker.writeNewCell(person.getEMail(), schriftnormal );
			// Dates and numbers use the right-aligned variant.
			excelMaker.writeNewCell(person.getGeburtstag() == null ? "-" : df.format(person.getGeburtstag() ), schriftnormalRechts );
			excelMaker.writeNewCell(person.getPersonalnumber(), schriftnormalRechts );
			excelMaker.writeNewCell(person.getBeschreibung(), schriftnormalLeftWrap );
			excelMaker.writeNewCell(person.getKostenstelle(), schriftnormalRechts );
			// Only the non-OGM layout has the company and supplier-number columns here.
			if (!xmlToObjectsStammdaten.isOgmExport()) {
				excelMaker.writeNewCell(person.getFremdleistungsfirmaName(), schriftnormal );
				excelMaker.writeNewCell(person.getLieferantennummer(), schriftnormalRechts );
			}
			// In an OGM export the two team columns hold the home team for own persons but the
			// Einsatzteam for FLM persons, so both kinds share one pair of columns.
			if(xmlToObjectsStammdaten.isOgmExport() && !person.getIsFlmPerson())	{
				excelMaker.writeNewCell(person.getTeamToken(), schriftnormal );
				excelMaker.writeNewCell(person.getTeamName(), schriftnormal );
			} else if (xmlToObjectsStammdaten.isOgmExport() && person.getIsFlmPerson()) {
				excelMaker.writeNewCell(person.getEinsatzTeamToken(), schriftnormal );
				excelMaker.writeNewCell(person.getEinsatzTeamName(), schriftnormal );
			}
			
			// The non-OGM layout has separate columns for both teams instead.
			if (!xmlToObjectsStammdaten.isOgmExport()) {
				excelMaker.writeNewCell(person.getTeamToken(), schriftnormal );
				excelMaker.writeNewCell(person.getTeamName(), schriftnormal );
				excelMaker.writeNewCell(person.getEinsatzTeamToken(), schriftnormal );
				excelMaker.writeNewCell(person.getEinsatzTeamName(), schriftnormal );
			}
			// The transfer flag becomes a translated Ja or Nein.
			if (person.getStundenAnERPSystemUebertragen()) {
				excelMaker.writeNewCell(xmlToObjectsStammdaten.getTranslation("Ja"), schriftnormal );
			} else {
				excelMaker.writeNewCell(xmlToObjectsStammdaten.getTranslation("Nein"), schriftnormal );
			}
			// Eintrittsdatum exists only in the OGM layout.
			if (xmlToObjectsStammdaten.isOgmExport() ) {
				excelMaker.writeNewCell(person.getEintritt() == null ? "-" : df.format(person.getEintritt() ), schriftnormalRechts );
			}
			excelMaker.writeNewCell(person.getAustritt() == null ? "-" : df.format(person.getAustritt() ), schriftnormalRechts );
			excelMaker.writeNewCell(person.getGueltigVonFirst() == null ? "-"  :df.format(person.getGueltigVonFirst() ), schriftnormalRechts );
			excelMaker.writeNewCell(person.getGueltigVonLast() == null ?  "-"  :df.format(person.getGueltigVonLast() ), schriftnormalRechts );
			excelMaker.writeNewCell(person.getGueltigBisLast() == null ? "-"  : df.format(person.getGueltigBisLast() ), schriftnormalRechts );
			excelMaker.writeNewCell(person.getLocked(), schriftnormal );
			excelMaker.writeNewCell(person.getShiftScheduler(), schriftnormal );
			excelMaker.writeNewCell(person.getZeiterfassungsModus(), schriftnormal );
			excelMaker.writeNewCell(person.getTimeModell(), schriftnormal );
			excelMaker.writeNewCell(person.getAzvPerAdm(), schriftnormal );
			excelMaker.writeNewCell(person.getTimeModellAdm(), schriftnormal );
			excelMaker.writeNewCell(person.getBuchen(), schriftnormal );
			excelMaker.writeNewCell(person.getBuchungserinnerung(), schriftnormal );
			excelMaker.writeNewCell(person.getActivityType(), schriftnormal );
			excelMaker.writeNewCell(person.getAbsenceTyp(), schriftnormal );
			excelMaker.writeNewCell(person.getIdentification(), schriftnormal );

			excelMaker.writeNewCell(person.getStandort(), schriftnormal );
			excelMaker.writeNewCell(person.getStrasse(), schriftnormal );
			excelMaker.writeNewCell(person.getLandCode(), schriftnormal );
			excelMaker.writeNewCell(person.getPlz(), schriftnormal );
			excelMaker.writeNewCell(person.getStadt(), schriftnormal );
			excelMaker.writeNewCell(person.getTelefonCountryCode(), schriftnormal );
			excelMaker.writeNewCell(person.getAreaCode(), schriftnormal );
			excelMaker.writeNewCell(person.getTelefon(), schriftnormal );

		}
			// Summen-Ausweisung
		excelMaker.insertRow();
		// The sum row sits directly under the last person, with the label in the first column and
		// the count in the second.
		excelMaker.writeNewCell(xmlToObjectsStammdaten.getTranslation("Anzahl Personen"), StylesStammdaten.getInstance().getNormalLeftStyle() );
		HSSFCell cell = excelMaker.insertCell();
		cell.setCellStyle(StylesStammdaten.getInstance().getNormalRightStyle());
		// SUBTOTAL with function 3 counts non-empty cells and skips rows hidden by the autofilter,
		// so the count follows the filter. Column G is Personalstatus, which is filled for every
		// person. With 10 persons, zeile is 12: data sits in rows 2 to 11 and this formula in row
		// 12 reads G2:G12. G12 itself is empty, so the result is 10.
		cell.setCellFormula("SUBTOTAL(3,G2:G" + zeile + ")");
		
	}

	private void openDocument(XmlExportToExcelMaker exportToExcelMaker, XmlToObjectsStammdaten xmlObjects) throws Exception {
		int headerzeile = 0;
		// Keeps the header row and the first five columns, Anrede through Nachname, in view while
		// scrolling.
		exportToExcelMaker.createFreezePane(5, 1);
		// The file must be on disk before Excel can open it below.
		exportToExcelMaker.writeDocument();

		// Starts Excel through COM, so this step needs Windows with Excel installed.
		ActiveXComponent excel = new ActiveXComponent("Excel.Application");
		Dispatch workbooks = excel.getProperty("Workbooks").toDispatch();
		// The path is the working directory joined with the maker's file name.
		Dispatch work = Dispatch.call(workbooks, "Open", new Object[] { System.getProperty("user.dir")  +  File.separator  +  exportToExcelMaker.getDateiname() }).toDispatch();

		Dispatch sheet = Dispatch.get(work, "ActiveSheet").toDispatch();
		

		
		exportToExcelMaker.setPrintTitleRows(sheet, headerzeile+1 );  // Titelzeilen auf jeder Seite wiederholen (wegen Filterung)
		if (spaltenAnzahl%2==0) {
			exportToExcelMaker.setAutoFilter(sheet, 0,spaltenAnzahl );
		} else {
			exportToExcelMaker.setAutoFilter(sheet, 0,spaltenAnzahl - 1 );
		}
		exportToExcelMaker.setAutoSizeForColumn(sheet);
		exportToExcelMaker.setCellBreite(sheet, 10, 50);
		exportToExcelMaker.setBorderOnZellen(sheet, 0, 0, spaltenAnzahl - 1, zeile - 1, 	2);   //  (sheet, von Spalte, von Zeile, bis Spalte, bis Zeile)
		exportToExcelMaker.setBorderOnZellenAußen(sheet, 0, 0, spaltenAnzahl - 1, zeile - 1, 3);   //  (sheet, von Spalte, von Zeile, bis Spalte, bis Zeile)
		// Rand um die erste Zeile 
		exportToExcelMaker.setBorderOnZellenAußen(sheet, 0, 0, spaltenAnzahl-1, 0, 3);  
		// Rand um den Namen
		exportToExcelMaker.setBorderOnZellenAußen(sheet, 0, 0, 4, zeile - 1, 3);  

		

		// Saves the formatting applied through COM into the same file, then shows Excel to the
		// user and releases the COM handle.
		Dispatch.call(work, "Save");
		excel.setProperty("Visible", new Variant(true));
		exportToExcelMaker.releaseExcel();
	}

}
