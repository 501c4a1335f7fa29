package app.localization;

import java.util.Locale;

import i18n.LocalizedStrings;

/**
 * Resolves the {@code LocalizedStrings} for a given {@code Locale}.
 */
public interface LocaleResolver<TYPE> {

    /**
     * Single abstract method, so a lambda can implement it.
     */
    LocalizedStrings forLocale(Locale input);
}
