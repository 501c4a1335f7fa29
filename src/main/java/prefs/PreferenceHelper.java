package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's string/float preference helper (ThisApplication.appHelper). Arguments are (value, key).
 */
public final class PreferenceHelper {
    public PreferenceHelper(Context context) {
    }

    private SharedPreferences prefs() {
        return PreferenceStore.getPreferences();
    }

    /** Returns the string stored under key, or defaultValue. */
    public final String getString(String defaultValue, String key) {
        return prefs().getString(key, defaultValue);
    }

    public final void putString(String value, String key) {
        prefs().edit().putString(key, value).apply();
    }

    public final void putFloat(float value, String key) {
        prefs().edit().putFloat(key, value).apply();
    }
}
