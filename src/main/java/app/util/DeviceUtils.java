/*
 * Detects the device maker by comparing Build.MANUFACTURER with a fixed name, ignoring case, so
 * Meizu and MEIZU both match.
 */
package app.util;

import android.os.Build;

public class DeviceUtils {

    public static boolean isMeizu() {
        if ("meizu".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
            return true;
        }
        return false;
    }

    public static boolean isXiaomi() {
        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }
        return false;
    }

}
