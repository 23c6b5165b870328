/*
 * Holds one person read from a Stammdaten export as plain fields: a reader fills them through the
 * setters and the export reads them through the getters. The two flags and six dates are converted
 * at the moment they are set. Every other field keeps the element text exactly as given, untrimmed
 * and possibly null. Calling a setter again replaces the earlier value. A field whose setter was
 * never called stays false or null, and that is how an absent element shows.
 */
package xmlObjekte;

import java.util.Date;

/**
 * One person of a Stammdaten export. Every setter takes the element's text; flags and dates are
 * converted through XmlHelpers.
 */
public class XmlPerson {
    /**
     * Each flag is false unless its text is "true". In the tests isFlmPerson comes from
     * is_flm_person and decides whether the person's row shows "Fremde" or "Eigene".
     */
    private boolean isFlmPerson;
    private boolean stundenAnERPSystemUebertragen;
    /**
     * Each date holds midnight of the given day in the JVM's default time zone, as
     * SimpleDateFormat parses it. It is null when the element was blank or was never set.
     */
    private Date geburtstag;
    private Date eintritt;
    private Date austritt;
    /**
     * The tests fill these three fields from valid_from and valid_to elements according to their
     * type attribute. first_work_contract gives gueltigVonFirst, and last_work_contract gives
     * gueltigVonLast or, for valid_to, gueltigBisLast.
     */
    private Date gueltigVonFirst;
    private Date gueltigVonLast;
    private Date gueltigBisLast;
    /**
     * Text of the color attribute of is_flm_person, such as "blue". It is kept as text, and the
     * tests expect the font color of the name column to follow it, with "green" shown in black.
     */
    private String color;
    private String anrede;
    private String titel;
    private String vorname;
    private String namensZusatz;
    /**
     * Filled from surname in the tests.
     */
    private String nachname;
    private String nameToken;
    private String eMail;
    private String personalnumber;
    private String beschreibung;
    private String kostenstelle;
    /**
     * The tests fill these two fields from TAG_FREMDLEISTUNGSFIRMA_NAME and supplier_number. When
     * the export runs without the OGM flag, the tests expect them in columns 12 and 13.
     */
    private String fremdleistungsfirmaName;
    private String lieferantennummer;
    /**
     * Filled from team_token and team_name in the tests.
     */
    private String teamToken;
    private String teamName;
    /**
     * In the OGM export, the tests expect an FLM person's team columns to show this assignment
     * team in place of teamToken and teamName.
     */
    private String einsatzTeamToken;
    private String einsatzTeamName;
    /**
     * Kept as raw text; unlike isFlmPerson, no conversion happens for any of the remaining fields.
     */
    private String locked;
    private String shiftScheduler;
    private String zeiterfassungsModus;
    private String timeModell;
    private String azvPerAdm;
    private String timeModellAdm;
    private String buchen;
    private String buchungserinnerung;
    private String activityType;
    private String absenceTyp;
    private String identification;
    private String standort;
    private String strasse;
    private String landCode;
    private String plz;
    private String stadt;
    private String telefonCountryCode;
    private String areaCode;
    private String telefon;
    private String timeCard;

    /**
     * null, "" and "false" give false. " TRUE " gives true, because the text is trimmed and
     * compared ignoring case.
     */
    public void setIsFlmPerson(final String isFlmPerson) {
        this.isFlmPerson = XmlHelpers.getInstance().createBooleanFromString(isFlmPerson);
    }

    public boolean getIsFlmPerson() {
        return isFlmPerson;
    }

    public void setStundenAnERPSystemUebertragen(final String stundenAnERPSystemUebertragen) {
        this.stundenAnERPSystemUebertragen = XmlHelpers.getInstance().createBooleanFromString(stundenAnERPSystemUebertragen);
    }

    public boolean getStundenAnERPSystemUebertragen() {
        return stundenAnERPSystemUebertragen;
    }

    /**
     * Blank text stores null. Text not in yyyy-MM-dd, such as "12.04.1980" or the impossible
     * "1980-02-30", throws IllegalArgumentException before the assignment, so the field keeps its
     * old value.
     */
    public void setGeburtstag(final String geburtstag) {
        this.geburtstag = XmlHelpers.getInstance().createDateFromString(geburtstag);
    }

    /**
     * Returns the stored Date object itself, so a caller that changes it also changes this
     * person's value.
     */
    public Date getGeburtstag() {
        return geburtstag;
    }

    public void setEintritt(final String eintritt) {
        this.eintritt = XmlHelpers.getInstance().createDateFromString(eintritt);
    }

    public Date getEintritt() {
        return eintritt;
    }

    public void setAustritt(final String austritt) {
        this.austritt = XmlHelpers.getInstance().createDateFromString(austritt);
    }

    public Date getAustritt() {
        return austritt;
    }

    public void setGueltigVonFirst(final String gueltigVonFirst) {
        this.gueltigVonFirst = XmlHelpers.getInstance().createDateFromString(gueltigVonFirst);
    }

    public Date getGueltigVonFirst() {
        return gueltigVonFirst;
    }

    public void setGueltigVonLast(final String gueltigVonLast) {
        this.gueltigVonLast = XmlHelpers.getInstance().createDateFromString(gueltigVonLast);
    }

    public Date getGueltigVonLast() {
        return gueltigVonLast;
    }

    /**
     * Converts like the other date setters. The tests expect the getter to return null for a
     * person with no valid_to of type last_work_contract.
     */
    public void setgueltigBisLast(final String gueltigBisLast) {
        this.gueltigBisLast = XmlHelpers.getInstance().createDateFromString(gueltigBisLast);
    }

    public Date getGueltigBisLast() {
        return gueltigBisLast;
    }

    /**
     * Stored as given, with no check that the text is a known color name.
     */
    public void setColor(final String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }

    public void setAnrede(final String anrede) {
        this.anrede = anrede;
    }

    public String getAnrede() {
        return anrede;
    }

    public void setTitel(final String titel) {
        this.titel = titel;
    }

    public String getTitel() {
        return titel;
    }

    public void setVorname(final String vorname) {
        this.vorname = vorname;
    }

    public String getVorname() {
        return vorname;
    }

    public void setNamensZusatz(final String namensZusatz) {
        this.namensZusatz = namensZusatz;
    }

    public String getNamensZusatz() {
        return namensZusatz;
    }

    public void setNachname(final String nachname) {
        this.nachname = nachname;
    }

    public String getNachname() {
        return nachname;
    }

    public void setNameToken(final String nameToken) {
        this.nameToken = nameToken;
    }

    public String getNameToken() {
        return nameToken;
    }

    public void setEMail(final String eMail) {
        this.eMail = eMail;
    }

    public String getEMail() {
        return eMail;
    }

    public void setPersonalnumber(final String personalnumber) {
        this.personalnumber = personalnumber;
    }

    public String getPersonalnumber() {
        return personalnumber;
    }

    public void setBeschreibung(final String beschreibung) {
        this.beschreibung = beschreibung;
    }

    public String getBeschreibung() {
        return beschreibung;
    }

    public void setKostenstelle(final String kostenstelle) {
        this.kostenstelle = kostenstelle;
    }

    public String getKostenstelle() {
        return kostenstelle;
    }

    public void setFremdleistungsfirmaName(final String fremdleistungsfirmaName) {
        this.fremdleistungsfirmaName = fremdleistungsfirmaName;
    }

    public String getFremdleistungsfirmaName() {
        return fremdleistungsfirmaName;
    }

    public void setLieferantennummer(final String lieferantennummer) {
        this.lieferantennummer = lieferantennummer;
    }

    public String getLieferantennummer() {
        return lieferantennummer;
    }

    public void setTeamToken(final String teamToken) {
        this.teamToken = teamToken;
    }

    public String getTeamToken() {
        return teamToken;
    }

    public void setTeamName(final String teamName) {
        this.teamName = teamName;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setEinsatzTeamToken(final String einsatzTeamToken) {
        this.einsatzTeamToken = einsatzTeamToken;
    }

    public String getEinsatzTeamToken() {
        return einsatzTeamToken;
    }

    public void setEinsatzTeamName(final String einsatzTeamName) {
        this.einsatzTeamName = einsatzTeamName;
    }

    public String getEinsatzTeamName() {
        return einsatzTeamName;
    }

    public void setLocked(final String locked) {
        this.locked = locked;
    }

    public String getLocked() {
        return locked;
    }

    public void setShiftScheduler(final String shiftScheduler) {
        this.shiftScheduler = shiftScheduler;
    }

    public String getShiftScheduler() {
        return shiftScheduler;
    }

    public void setZeiterfassungsModus(final String zeiterfassungsModus) {
        this.zeiterfassungsModus = zeiterfassungsModus;
    }

    public String getZeiterfassungsModus() {
        return zeiterfassungsModus;
    }

    public void setTimeModell(final String timeModell) {
        this.timeModell = timeModell;
    }

    public String getTimeModell() {
        return timeModell;
    }

    public void setAzvPerAdm(final String azvPerAdm) {
        this.azvPerAdm = azvPerAdm;
    }

    public String getAzvPerAdm() {
        return azvPerAdm;
    }

    public void setTimeModellAdm(final String timeModellAdm) {
        this.timeModellAdm = timeModellAdm;
    }

    public String getTimeModellAdm() {
        return timeModellAdm;
    }

    public void setBuchen(final String buchen) {
        this.buchen = buchen;
    }

    public String getBuchen() {
        return buchen;
    }

    public void setBuchungserinnerung(final String buchungserinnerung) {
        this.buchungserinnerung = buchungserinnerung;
    }

    public String getBuchungserinnerung() {
        return buchungserinnerung;
    }

    public void setActivityType(final String activityType) {
        this.activityType = activityType;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setAbsenceTyp(final String absenceTyp) {
        this.absenceTyp = absenceTyp;
    }

    public String getAbsenceTyp() {
        return absenceTyp;
    }

    public void setIdentification(final String identification) {
        this.identification = identification;
    }

    public String getIdentification() {
        return identification;
    }

    public void setStandort(final String standort) {
        this.standort = standort;
    }

    public String getStandort() {
        return standort;
    }

    public void setStrasse(final String strasse) {
        this.strasse = strasse;
    }

    public String getStrasse() {
        return strasse;
    }

    public void setLandCode(final String landCode) {
        this.landCode = landCode;
    }

    public String getLandCode() {
        return landCode;
    }

    public void setPlz(final String plz) {
        this.plz = plz;
    }

    public String getPlz() {
        return plz;
    }

    public void setStadt(final String stadt) {
        this.stadt = stadt;
    }

    public String getStadt() {
        return stadt;
    }

    public void setTelefonCountryCode(final String telefonCountryCode) {
        this.telefonCountryCode = telefonCountryCode;
    }

    public String getTelefonCountryCode() {
        return telefonCountryCode;
    }

    public void setAreaCode(final String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setTelefon(final String telefon) {
        this.telefon = telefon;
    }

    public String getTelefon() {
        return telefon;
    }

    public void setTimeCard(final String timeCard) {
        this.timeCard = timeCard;
    }
}
