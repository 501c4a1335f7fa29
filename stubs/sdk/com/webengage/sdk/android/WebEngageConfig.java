// Stand-in for the WebEngage SDK (not served): the settings the app passes when it starts WebEngage.
package com.webengage.sdk.android;

/**
 * Keeps the key and the debug flag as given, with no check that a key was set; debug mode stays
 * false unless set.
 */
public final class WebEngageConfig {
    private final String webEngageKey;
    private final boolean debugMode;

    private WebEngageConfig(Builder builder) {
        webEngageKey = builder.webEngageKey;
        debugMode = builder.debugMode;
    }

    public String getWebEngageKey() {
        return webEngageKey;
    }

    public boolean getDebugMode() {
        return debugMode;
    }

    public static final class Builder {
        private String webEngageKey;
        private boolean debugMode;

        public Builder setWebEngageKey(String key) {
            webEngageKey = key;
            return this;
        }

        public Builder setDebugMode(boolean debug) {
            debugMode = debug;
            return this;
        }

        public WebEngageConfig build() {
            return new WebEngageConfig(this);
        }
    }
}
