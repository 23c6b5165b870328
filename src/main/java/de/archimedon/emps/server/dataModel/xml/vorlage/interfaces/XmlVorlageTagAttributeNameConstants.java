package de.archimedon.emps.server.dataModel.xml.vorlage.interfaces;

/**
 * Tag and attribute names of the root_xml_vorlage exports. XmlToObjectsStammdaten compares its tag
 * names as string literals and reads no constant from here.
 */
public interface XmlVorlageTagAttributeNameConstants {
}
