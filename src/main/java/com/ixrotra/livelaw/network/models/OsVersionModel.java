package com.ixrotra.livelaw.network.models;

/**
 * A config entry: its value and, for app versions, the message shown with it.
 */
public class OsVersionModel {
    private String value;
    private String message;

    public String getValue() {
        return value;
    }

    public String getMessage() {
        return message;
    }
}
