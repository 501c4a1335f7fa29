/*
 * Wraps one string value read from a JSON object, exposed through a getter only.
 */
package com.ixrotra.livelaw.network.models;

public class ConfigElement {

    private String value;

    public ConfigElement() {
    }

    public String getValue() {
        return value;
    }
}
