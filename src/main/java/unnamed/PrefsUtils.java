/*
 * Every method opens the same file through prefs() and reads with either a fixed default or the
 * one passed in. Each write changes one key per edit with apply(), which updates the in-memory
 * values at once and writes to disk later, so a read right after a put sees the new value. The
 * forms without a Context fail if AppContext.onCreate has not yet run, because AppContext.get() is
 * still null then.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file. Missing values read as 0, false or an empty string. The forms
 * without a Context use AppContext.get().
 */
public class PrefsUtils {

    private static final String FILE_NAME = "cleaner_prefs";

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE keeps the file to this app's user id. The platform caches the preferences
        // object by file name, so repeated calls are cheap.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return getLong(context, key, 0L);
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        putLong(AppContext.get(), key, value);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getInt(AppContext.get(), key, defValue);
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        // Reading a key that was stored under another type, such as a long, throws
        // ClassCastException instead of returning the default.
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        putInt(AppContext.get(), key, value);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        prefs(AppContext.get()).edit().putBoolean(key, value).apply();
    }
}
