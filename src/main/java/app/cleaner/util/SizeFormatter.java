/*
 * Divides by 1024 until the value is below 1024 or the unit is TB; 1536 gives {"1.5", "KB"}, which
 * format joins to "1.5KB".
 */
package app.cleaner.util;

import java.util.Locale;

/**
 * Byte sizes for display: {value, unit} pairs and joined strings.
 */
public class SizeFormatter {
    public static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static String[] formatSize(long size) {
        double value = size;
        int unit = 0;
        while (Math.abs(value) >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        // Plain bytes keep their exact whole number, so 500 gives "500"; larger units get one
        // decimal with a dot in any locale.
        String number = unit == 0 ? String.valueOf(size) : String.format(Locale.US, "%.1f", value);
        return new String[]{number, UNITS[unit]};
    }

    public static String format(long size) {
        String[] parts = formatSize(size);
        return parts[0] + parts[1];
    }
}
