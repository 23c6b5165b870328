/*
 * Reads one XML file of person master data and turns it into XmlPerson objects as soon as the
 * object is built. The constructor sets up a DOM parser, parses the file and then calls fillList,
 * which reads the header flag, then the translation table, then every person element in that
 * order, all through XPath paths under root_xml_vorlage. Parsed persons go into a shared list that
 * callers can then extend, shrink, replace, iterate or count. Translations are looked up by key,
 * and the header's ogm_persons text is turned into a boolean through XmlHelpers.
 */
package excel.stammdaten;

import de.archimedon.emps.server.dataModel.xml.vorlage.interfaces.XmlVorlageTagAttributeNameConstants;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.jdom.JDOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import xmlObjekte.XmlHelpers;
import xmlObjekte.XmlPerson;

public class XmlToObjectsStammdaten implements XmlVorlageTagAttributeNameConstants, Iterable<XmlPerson> {
    /**
     * Holds the persons in document order after construction; public methods may add, remove or
     * swap out the whole list afterwards.
     */
    private List<XmlPerson> xmlPersonList = new LinkedList<XmlPerson>();
    /**
     * Maps each translated element's key attribute to its value attribute and is filled once
     * during construction.
     */
    private final Map<String, String> translationMap = new HashMap<String, String>();
    private final DocumentBuilderFactory documentBuilderFactory;
    private final DocumentBuilder documentBuilder;
    private final Document document;
    /**
     * Stays false unless the header holds an ogm_persons element whose text XmlHelpers turns into
     * true.
     */
    private boolean isOgmExport;

    /**
     * All parsing happens here, so a missing file, unreadable XML or a failing XPath surfaces as
     * one of the declared exceptions and no object is created.
     */
    public XmlToObjectsStammdaten(final String xmlFilename) throws JDOMException, IOException, XPathExpressionException, ParserConfigurationException, SAXException {
        File xmlDatei = new File(xmlFilename);
        this.documentBuilderFactory = DocumentBuilderFactory.newInstance();
        documentBuilderFactory.setIgnoringElementContentWhitespace(true);
        // no external entities or DTDs are resolved while parsing
        documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        this.documentBuilder = documentBuilderFactory.newDocumentBuilder();
        this.document = documentBuilder.parse(xmlDatei);
        // Runs last because it reads the document field, which must already hold the parsed tree.
        fillList();
    }

    private void fillList() throws XPathExpressionException {
        XPathFactory xPathFactory = XPathFactory.newInstance();

        XPath path = xPathFactory.newXPath();
        // The path is relative to the document node, so the root element must be root_xml_vorlage;
        // NODE returns only the first matching header.
        Node nodeKopfdaten = (Node) path.evaluate("root_xml_vorlage/header", document, XPathConstants.NODE);
        // The header and the translations node are both dereferenced without a null check, so the
        // file must contain both elements.
        getKopfdaten(nodeKopfdaten);

        Node nodeTranslations = (Node) path.evaluate("root_xml_vorlage/translations", document, XPathConstants.NODE);
        getTranslations(nodeTranslations);

        // NODESET returns every person element directly under the root, in document order.
        NodeList nodeList = (NodeList) path.evaluate("root_xml_vorlage/person", document,
                XPathConstants.NODESET);

        for (int index = 0; index < nodeList.getLength(); index++) {
            Node node = nodeList.item(index);
            // Each person element yields exactly one XmlPerson, even if none of its children match
            // a known tag, in which case it is added with nothing set.
            XmlPerson xmlPerson = new XmlPerson();
            NodeList listPersonData = node.getChildNodes();
            for (int i = 0; i < listPersonData.getLength(); i++) {
                Node child = listPersonData.item(i);
                // Only element children are read; text, whitespace and comment nodes between tags
                // are skipped by this check.
                if (child instanceof Element) {
                    final Element element = (Element) child;
                    // Person
                    if (element.getTagName().equals("is_flm_person")) {
                        xmlPerson.setIsFlmPerson(element.getTextContent());
                        // The color comes from an attribute on the same is_flm_person element
                        // whose text gives the flag value.
                        xmlPerson.setColor(element.getAttribute("color"));

                    } else if (element.getTagName().equals("TAG_FREMDLEISTUNGSFIRMA_NAME")) {
                        xmlPerson.setFremdleistungsfirmaName(element.getTextContent());
                    } else if (element.getTagName().equals("salutation")) {
                        xmlPerson.setAnrede(element.getTextContent());
                    } else if (element.getTagName().equals("title")) {
                        xmlPerson.setTitel(element.getTextContent());
                    } else if (element.getTagName().equals("forename")) {
                        xmlPerson.setVorname(element.getTextContent());
                    } else if (element.getTagName().equals("name_affix")) {
                        // name_affix 
                        xmlPerson.setNamensZusatz(element.getTextContent());
                    } else if (element.getTagName().equals("surname")) {
                        xmlPerson.setNachname(element.getTextContent());
                    } else if (element.getTagName().equals("name_token")) {
                        xmlPerson.setNameToken(element.getTextContent());
                    } else if (element.getTagName().equals("e_mail")) {
                        xmlPerson.setEMail(element.getTextContent());
                    } else if (element.getTagName().equals("birthday")) {
                        xmlPerson.setGeburtstag(element.getTextContent());
                    } else if (element.getTagName().equals("personnel_number")) {
                        xmlPerson.setPersonalnumber(element.getTextContent());
                    } else if (element.getTagName().equals("cost_center")) {
                        xmlPerson.setKostenstelle(element.getTextContent());
                    } else if (element.getTagName().equals("supplier_number")) {
                        xmlPerson.setLieferantennummer(element.getTextContent());
                    } else if (element.getTagName().equals("team_token")) {
                        xmlPerson.setTeamToken(element.getTextContent());
                    } else if (element.getTagName().equals("team_name")) {
                        xmlPerson.setTeamName(element.getTextContent());
                    } else if (element.getTagName().equals("assignment_team_token")) {
                        xmlPerson.setEinsatzTeamToken(element.getTextContent());
                    } else if (element.getTagName().equals("assignment_team_name")) {
                        xmlPerson.setEinsatzTeamName(element.getTextContent());
                    } else if (element.getTagName().equals("TAG_STUNDEN_AN_ERP_SYSTEM_UEBERTRAGEN")) {
                        xmlPerson.setStundenAnERPSystemUebertragen(element.getTextContent());
                    } else if (element.getTagName().equals("entry_date")) {
                        xmlPerson.setEintritt(element.getTextContent());
                    } else if (element.getTagName().equals("leaving_date")) {
                        xmlPerson.setAustritt(element.getTextContent());
                    } else if (element.getTagName().equals("valid_from") && element.getAttribute("type").equals("first_work_contract")) {
                        xmlPerson.setGueltigVonFirst(element.getTextContent());
                    } else if (element.getTagName().equals("valid_from") && element.getAttribute("type").equals("last_work_contract")) {
                        xmlPerson.setGueltigVonLast(element.getTextContent());
                    } else if (element.getTagName().equals("valid_to") && element.getAttribute("type").equals("last_work_contract")) {
                        xmlPerson.setgueltigBisLast(element.getTextContent());
                    } else if (element.getTagName().equals("locked_user")) {
                        xmlPerson.setLocked(element.getTextContent());
                    } else if (element.getTagName().equals("booking_obligatory")) {
                        xmlPerson.setBuchen(element.getTextContent());
                    } else if (element.getTagName().equals("booking_reminder")) {
                        xmlPerson.setBuchungserinnerung(element.getTextContent());
                    } else if (element.getTagName().equals("TAG_BESCHREIBUNG")) {
                        xmlPerson.setBeschreibung(element.getTextContent());
                    } else if (element.getTagName().equals("time_registration_mode")) {
                        xmlPerson.setZeiterfassungsModus(element.getTextContent());
                    } else if (element.getTagName().equals("azv_per_adm")) {
                        xmlPerson.setAzvPerAdm(element.getTextContent());
                    } else if (element.getTagName().equals("activity_type")) {
                        xmlPerson.setActivityType(element.getTextContent());
                    } else if (element.getTagName().equals("absence_type")) {
                        xmlPerson.setAbsenceTyp(element.getTextContent());
                    } else if (element.getTagName().equals("time_card_number")) {
                        xmlPerson.setTimeCard(element.getTextContent());
                    } else if (element.getTagName().equals("identification_number")) {
                        xmlPerson.setIdentification(element.getTextContent());
                    } else if (element.getTagName().equals("time_model")) {
                        xmlPerson.setTimeModell(element.getTextContent());
                    } else if (element.getTagName().equals("time_model_adm")) {
                        xmlPerson.setTimeModellAdm(element.getTextContent());
                    } else if (element.getTagName().equals("shift_schedule")) {
                        xmlPerson.setShiftScheduler(element.getTextContent());
                    } else if (element.getTagName().equals("location")) {
                        xmlPerson.setStandort(element.getTextContent());
                    } else if (element.getTagName().equals("street")) {
                        xmlPerson.setStrasse(element.getTextContent());
                    } else if (element.getTagName().equals("country_code")) {
                        xmlPerson.setLandCode(element.getTextContent());
                    } else if (element.getTagName().equals("post_code")) {
                        xmlPerson.setPlz(element.getTextContent());
                    } else if (element.getTagName().equals("city")) {
                        xmlPerson.setStadt(element.getTextContent());
                    } else if (element.getTagName().equals("telephone_country_code")) {
                        xmlPerson.setTelefonCountryCode(element.getTextContent());
                    } else if (element.getTagName().equals("area_code")) {
                        xmlPerson.setAreaCode(element.getTextContent());
                    } else if (element.getTagName().equals("telephone_number")) {
                        xmlPerson.setTelefon(element.getTextContent());
                    }
                }
            }
            // Goes through the public add method, so the person lands at the end of the list.
            addXmlPerson(xmlPerson);
        }
    }

    /**
     * Scans only the direct children of the header; ogm_persons is the one tag acted on, and if it
     * appears more than once the last one decides the flag.
     */
    private void getKopfdaten(Node nodeKopfdaten) {
        NodeList listKopfdaten = nodeKopfdaten.getChildNodes();
        for (int i = 0; i < listKopfdaten.getLength(); i++) {
            Node child = listKopfdaten.item(i);
            if (child instanceof Element) {
                final Element element = (Element) child;
                if (element.getTagName().equals("ogm_persons")) {
                    // The flag is set from the element's text, including text of any nested
                    // elements, as getTextContent joins them.
                    setOgmExport(element.getTextContent());
                }
            }

        }

    }

    /**
     * Reads only direct translated children; their key and value come from attributes, not from
     * element text.
     */
    private void getTranslations(Node nodeTranslations) {
        NodeList listTranslationData = nodeTranslations.getChildNodes();
        for (int i = 0; i < listTranslationData.getLength(); i++) {
            Node child = listTranslationData.item(i);
            if (child instanceof Element) {
                final Element element = (Element) child;
                if (element.getTagName().equals("translated")) {
                    String key = element.getAttribute("key");
                    String value = element.getAttribute("value");
                    // A repeated key replaces the earlier value, so the last translated element
                    // for a key wins.
                    translationMap.put(key, value);
                }
            }
        }

    }

    /**
     * Appends to whatever list is current, which may be one supplied through setXmlPersonList.
     */
    public void addXmlPerson(final XmlPerson xmlPerson) {
        this.xmlPersonList.add(xmlPerson);
    }

    /**
     * Uses List.remove by object, so it removes only the first element equal to the argument and
     * leaves the list unchanged when there is none.
     */
    public void removeXmlPerson(final XmlPerson xmlPerson) {
        this.xmlPersonList.remove(xmlPerson);
    }

    public List<XmlPerson> getXmlPersonList() {
        return xmlPersonList;
    }

    /**
     * Replaces the held list reference; the parsed persons are no longer reachable through this
     * object, and later add, remove, iterator and size calls work on the new list.
     */
    public void setXmlPersonList(final List<XmlPerson> xmlPersonList) {
        this.xmlPersonList = xmlPersonList;
    }

    @Override
    public Iterator<XmlPerson> iterator() {
        // Returns an iterator over the current list, so a for-each loop over this object sees the
        // persons in list order.
        return xmlPersonList.iterator();
    }

    public int size() {
        return xmlPersonList.size();
    }

    /**
     * Falls back to the argument itself, so getTranslation("abc") returns "abc" when no translated
     * element had key "abc", and the mapped value otherwise.
     */
    public String getTranslation(String string) {
        // The map is consulted twice, once for the null test and once for the result, with no
        // change in between.
        return translationMap.get(string) == null ? string : translationMap.get(string);
    }

    private void setOgmExport(String isOgmExport) {
        // Conversion from text to boolean is left to the shared XmlHelpers instance.
        this.isOgmExport = XmlHelpers.getInstance().createBooleanFromString(isOgmExport);
    }

    /**
     * Reflects only the header value read during construction, because the setter is private and
     * called only from getKopfdaten.
     */
    public boolean isOgmExport() {
        return this.isOgmExport;
    }
}
