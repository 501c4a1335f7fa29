package h2;

import android.content.Context;
import android.content.SharedPreferences;

import prefs.PreferenceStore;

/**
 * The app's string/float preference helper (ThisApplication.appHelper). Arguments are (value, key).
 */
public final class a_2 {
    public a_2(Context context) {
    }

    private SharedPreferences prefs() {
        return PreferenceStore.getPreferences();
    }

    /** Returns the string stored under key, or defaultValue. */
    public final String j(String defaultValue, String key) {
        return prefs().getString(key, defaultValue);
    }

    public final void putString(String value, String key) {
        prefs().edit().putString(key, value).apply();
    }

    public final void putFloat(float value, String key) {
        prefs().edit().putFloat(key, value).apply();
    }
}
