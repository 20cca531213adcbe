/*
 * Looks up android.os.SystemProperties.get by reflection on every call and returns the property's
 * text.
 */
package app.util;

import java.lang.reflect.Method;

/**
 * Reads a system property such as "ro.product.model" through the platform's hidden
 * android.os.SystemProperties; "" when it cannot be read.
 */
public class SystemProperties {

    public static String get(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }
}
