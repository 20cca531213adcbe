/*
 * Wraps one private SharedPreferences file, opened by name when the backend is constructed. The
 * resource-id overloads turn the id into its string with context.getString and then use the
 * string-key forms, so both name the same entry. Every write goes through apply, which updates the
 * in-memory values at once and saves to disk later, so a read right after a write already sees the
 * new value. Integers kept as text and lists joined by LIST_SEPARATOR have their own readers,
 * which rebuild the value and fall back to the default or null when nothing is stored.
 */
package common.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Typed access to one SharedPreferences file. Keys are given as string resource ids or as plain
 * strings; a string list is stored as one string joined by LIST_SEPARATOR.
 */
public class PreferenceBackend {

    /**
     * For example, the list [a, b] is stored as "a%%%b". An item that itself contains this marker
     * comes back split into extra items.
     */
    public static final String LIST_SEPARATOR = "%%%";

    public final Context context;
    public final SharedPreferences prefs;

    public PreferenceBackend(Context context, String name) {
        this.context = context;
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String key(int keyResId) {
        return context.getString(keyResId);
    }

    public int getColor(int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    public boolean getBoolean(int keyResId, boolean defaultValue) {
        return getBoolean(key(keyResId), defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public int getInt(int keyResId, int defaultValue) {
        return prefs.getInt(key(keyResId), defaultValue);
    }

    /**
     * For values kept as text, such as list-preference choices.
     */
    public int getIntFromString(int keyResId, int defaultValue) {
        String value = prefs.getString(key(keyResId), null);
        try {
            // A stored "3" gives 3. Text that does not parse, such as "abc" or an empty string,
            // gives the default instead of throwing.
            return value == null ? defaultValue : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public String getString(int keyResId, String defaultValue) {
        return getString(key(keyResId), defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public String getStringResource(int keyResId, int defaultResId) {
        // The default string is read from resources on every call, even when a value is stored.
        return getString(keyResId, context.getString(defaultResId));
    }

    /**
     * The stored list, or null when none was stored.
     */
    public ArrayList<String> getStringList(int keyResId) {
        String value = getString(keyResId, null);
        if (value == null) {
            return null;
        }
        ArrayList<String> list = new ArrayList<String>();
        // The empty check matters because splitting an empty string yields one empty item.
        // String.split also drops trailing empty items, so a stored "a%%%" reads back as [a].
        if (!value.isEmpty()) {
            list.addAll(Arrays.asList(value.split(LIST_SEPARATOR)));
        }
        return list;
    }

    public void putBoolean(int keyResId, boolean value) {
        putBoolean(key(keyResId), value);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(int keyResId, int value) {
        prefs.edit().putInt(key(keyResId), value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putStringList(int keyResId, ArrayList<String> values) {
        // An empty list is stored as an empty string, which getStringList reads back as an empty
        // list rather than null.
        putString(key(keyResId), TextUtils.join(LIST_SEPARATOR, values));
    }

    /**
     * Stores a value by its type; null removes the key.
     */
    public void putValue(int keyResId, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        String key = key(keyResId);
        // Boolean, Integer and Long keep their own types. Anything else, such as a Float 1.5f, is
        // stored as its text "1.5", so it can only be read back through getString.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }
}
