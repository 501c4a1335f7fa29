/*
 * Wraps one static SharedPreferences and reads and writes booleans through it.
 */
package prefs;

import android.content.SharedPreferences;

/**
 * Static access to the app's preferences, opened by ThisApplication.onCreate.
 */
public final class PreferenceStore {
    /**
     * Every accessor dereferences this directly, so it must be assigned before the first call.
     */
    public static SharedPreferences preferences;

    private PreferenceStore() {
    }

    public static SharedPreferences getPreferences() {
        return preferences;
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply writes to disk later, but a following getBoolean sees the new value at once.
        preferences.edit().putBoolean(key, value).apply();
    }
}
