package xmlObjekte;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Turns the text of export elements into values, in one shared instance.
 */
public class XmlHelpers {
    private static XmlHelpers xmlHelpers;

    public static XmlHelpers getInstance() {
        if (xmlHelpers == null) {
            xmlHelpers = new XmlHelpers();
        }
        return xmlHelpers;
    }

    /**
     * True for "true" in any case, surrounding blanks ignored; anything else is false.
     */
    public boolean createBooleanFromString(final String string) {
        return string != null && string.trim().equalsIgnoreCase("true");
    }

    /**
     * The export writes dates as yyyy-MM-dd. Blank text gives null; text that is no such date
     * throws IllegalArgumentException.
     */
    public Date createDateFromString(final String string) {
        if (string == null || string.trim().isEmpty()) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        try {
            return format.parse(string.trim());
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a date (yyyy-MM-dd): " + string, e);
        }
    }
}
