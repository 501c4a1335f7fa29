// Stand-in for the WebEngage SDK (not served): keeps the user's login, profile, attributes and opt-ins.
package com.webengage.sdk.android;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public final class User {
    final Map<String, Object> attributes = new HashMap<>();
    final Map<Channel, Boolean> optIns = new EnumMap<>(Channel.class);
    private String cuid;
    private UserProfile profile;

    User() {
    }

    public synchronized void login(String cuid) {
        this.cuid = cuid;
    }

    /** The user becomes anonymous: the known user's id, profile and attributes are dropped. */
    public synchronized void logout() {
        cuid = null;
        profile = null;
        attributes.clear();
    }

    public synchronized void setUserProfile(UserProfile userProfile) {
        profile = userProfile;
    }

    public synchronized void setAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    public synchronized void setOptIn(Channel channel, boolean optIn) {
        optIns.put(channel, optIn);
    }

    public synchronized String getCUID() {
        return cuid;
    }

    public synchronized UserProfile getUserProfile() {
        return profile;
    }

    public synchronized Object getAttribute(String key) {
        return attributes.get(key);
    }

    /** Null until the app has set the opt-in for the channel. */
    public synchronized Boolean getOptIn(Channel channel) {
        return optIns.get(channel);
    }
}
