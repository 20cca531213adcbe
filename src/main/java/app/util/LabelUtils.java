/*
 * Single static helper that turns a label into a section letter for letter-indexed lists.
 */
package app.util;

import java.util.Locale;

/**
 * The index letter of a label: its first letter in upper case, or "#" when it does not start
 * with A-Z.
 */
public class LabelUtils {

    public static String getFirstLetter(String label) {
        if (label == null || label.trim().isEmpty()) {
            return "#";
        }
        String first = label.trim().substring(0, 1).toUpperCase(Locale.US);
        // Characters outside A-Z, such as a digit or an accented letter, fall back to "#", while "
        // apple" gives "A".
        return first.charAt(0) >= 'A' && first.charAt(0) <= 'Z' ? first : "#";
    }
}
