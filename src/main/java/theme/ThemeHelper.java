package theme;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * The app's night mode (AppCompatDelegate's default night mode).
 */
public final class ThemeHelper {
    public static int defaultNightMode = AppCompatDelegate.getDefaultNightMode();

    private ThemeHelper() {
    }

    public static void setMode(int mode) {
        defaultNightMode = mode;
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
