package app.core;

import android.util.SparseArray;

import androidx.lifecycle.MutableLiveData;

import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.network.models.SubFailureBackup;
import com.ixrotra.livelaw.network.models.UserDetails;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import json.JsonProvider;
import prefs.PreferenceStore;

/**
 * The logged-in user's session, kept in the app preferences so that it outlives a restart, plus the
 * app-wide in-memory state the screens share.
 */
public final class UserSession {
    static final String USER_DETAILS = "USER_DETAILS";
    static final String SESSION_ID = "SESSION_ID";
    static final String USER_ID = "USER_ID";
    static final String IS_SUBSCRIBED = "IS_SUBSCRIBED";
    static final String SUB_FAILURE_DETAILS = "SUB_FAILURE_DETAILS";
    static final String LAST_CHANGELOG_SHOWN_VERSION = "LAST_CHANGELOG_SHOWN_VERSION";

    /** Category names by category id. */
    public final SparseArray<String> labels = new SparseArray<>();
    /** News ids bookmarked / un-bookmarked on this device since the lists were loaded. */
    public final HashSet<String> bookmarkedIds = new HashSet<>();
    public final HashSet<String> unbookmarkedIds = new HashSet<>();
    /** The news list a list screen last opened an article from, by its parent id. */
    public final HashMap<String, List> newsLists = new HashMap<>();
    // The same objects under the names other screens read them by.
    public final SparseArray<String> categoryNames = labels, categories = labels, categoryTitles = labels,
            tagNames = labels, mainCategoryMap = labels, items = labels;
    public final HashSet<String> savedIds = bookmarkedIds, addedBookmarkIds = bookmarkedIds,
            addedBookmarks = bookmarkedIds, bookmarkIds = bookmarkedIds;
    public final HashSet<String> removedIds = unbookmarkedIds, removedBookmarkIds = unbookmarkedIds,
            removedBookmarks = unbookmarkedIds;
    public final HashMap<String, List> parentNewsMap = newsLists, newsByParentId = newsLists,
            newsByCategory = newsLists, newsCache = newsLists;

    public final MutableLiveData<Boolean> loggedIn = new MutableLiveData<>();
    public UserDetails userDetails;
    public String userId = "";
    public SubFailureBackup subFailureBackup;

    public UserSession() {
        loggedIn.setValue(hasSession());
        userId = PreferenceStore.getPreferences().getString(USER_ID, "");
    }

    private static String getString(String key) {
        return PreferenceStore.getPreferences().getString(key, "");
    }

    private static void putString(String key, String value) {
        PreferenceStore.getPreferences().edit().putString(key, value).apply();
    }

    public boolean hasSession() {
        return !getSessionId().isEmpty();
    }

    public String getSessionId() {
        return getString(SESSION_ID);
    }

    public static void saveSessionId(String sessionId) {
        putString(SESSION_ID, sessionId);
    }

    public static void setSessionId(String sessionId) {
        saveSessionId(sessionId);
    }

    /** The token the API takes is the session id. */
    public String getToken() {
        return getSessionId();
    }

    public String getAuthToken() {
        return getSessionId();
    }

    public static void saveUserId(String userId) {
        putString(USER_ID, userId);
        ThisApplication.getInstance().session.userId = userId == null ? "" : userId;
    }

    public static void setUserId(String userId) {
        saveUserId(userId);
    }

    public void setUserDetails(String json) {
        saveUserDetails(json);
    }

    public void saveUserDetails(String json) {
        putString(USER_DETAILS, json);
        userDetails = null;
    }

    /** The stored user, or null when nobody is logged in. */
    public UserDetails getUserDetails() {
        if (userDetails == null) {
            String json = getString(USER_DETAILS);
            if (!json.isEmpty()) {
                userDetails = JsonProvider.getInstance().getGson().fromJson(json, UserDetails.class);
            }
        }
        return userDetails;
    }

    public UserDetails getUser() {
        return getUserDetails();
    }

    public boolean isSubscribed() {
        return PreferenceStore.getBoolean(IS_SUBSCRIBED, false);
    }

    public static void setSubscribed(boolean subscribed) {
        PreferenceStore.putBoolean(IS_SUBSCRIBED, subscribed);
    }

    public boolean isLoggedIn() {
        return Boolean.TRUE.equals(loggedIn.getValue());
    }

    public void setLoggedIn(boolean value) {
        loggedIn.setValue(value);
    }

    /** Stores the failed payment to retry, or clears it with null. */
    public static void saveSubFailureDetails(String json) {
        putString(SUB_FAILURE_DETAILS, json);
        ThisApplication.getInstance().session.subFailureBackup = null;
    }

    public float getLastChangelogVersion() {
        return PreferenceStore.getPreferences().getFloat(LAST_CHANGELOG_SHOWN_VERSION, 0f);
    }

    public float getLastChangelogShownVersion() {
        return getLastChangelogVersion();
    }

    public void clearSession() {
        logout();
    }

    /** Forgets the user: session id, user id, details and subscription. */
    public void logout() {
        PreferenceStore.getPreferences().edit().remove(SESSION_ID).remove(USER_ID).remove(USER_DETAILS)
                .remove(IS_SUBSCRIBED).apply();
        userDetails = null;
        userId = "";
        setLoggedIn(false);
    }
}
