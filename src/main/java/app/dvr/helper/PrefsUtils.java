/*
 * Wraps one private SharedPreferences file. put picks the typed setter from the runtime class of
 * the value, and get picks the typed getter from the runtime class of the default, so a value must
 * be read back with a default of the type it was written with. The String and boolean helpers
 * route through put, and every write uses apply.
 */
package app.dvr.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The DVR module's preferences (one file): values are read back with the type of the default.
 */
public class PrefsUtils {
    public static final String FILE_NAME = "dvr_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Strings and every other type, such as Double, are stored as their String.valueOf
            // text, so a null value is stored as the text "null".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String key, T defaultValue) {
        SharedPreferences sp = prefs(context);
        // A missing key returns the default unchanged, even when the default is null.
        if (!sp.contains(key)) {
            return defaultValue;
        }
        if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(sp.getBoolean(key, false));
        } else if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(sp.getInt(key, 0));
        } else if (defaultValue instanceof Long) {
            return (T) Long.valueOf(sp.getLong(key, 0));
        } else if (defaultValue instanceof Float) {
            return (T) Float.valueOf(sp.getFloat(key, 0));
        }
        // A String or null default falls through to the raw stored object, so its type is whatever
        // put stored.
        return (T) sp.getAll().get(key);
    }

    public static void putString(Context context, String key, String value) {
        put(context, key, value);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        put(context, key, value);
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
