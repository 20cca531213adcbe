/*
 * Stores and reads string values in the private SharedPreferences file "sort", under the key the
 * caller gives.
 */
package app.util;

import android.content.Context;

/**
 * Small string settings of list screens, such as the chosen sort order.
 */
public class SortPrefs {

    public static final String NAME = "sort";

    public static void put(Context context, String key, String value) {
        // apply writes to disk in the background, but a following get in the same process already
        // sees the new value.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String get(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
