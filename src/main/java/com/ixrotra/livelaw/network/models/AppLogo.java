/*
 * Gson model mapping a JSON "value" field to a read-only logo string.
 */
package com.ixrotra.livelaw.network.models;

import com.google.gson.annotations.SerializedName;

public class AppLogo {
    @SerializedName("value")
    private String appLogo;
    /**
     * Null when the parsed JSON lacked "value".
     */
    public String getAppLogo()
    {
        return appLogo;
    }
}
