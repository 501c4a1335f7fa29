/*
 * Observer for the server's answer to a profile update. A network failure shows the no-internet
 * dialog, a 401 error code runs the session-expired handling and submits the profile again, and
 * other errors show a toast. On success, if the returned email matches the one on screen, it
 * clears the in-memory cache and copies the edited password, phone and name into the user details.
 * It then stores those details as JSON, opens home, logs a "Profile updated" event and closes the
 * screen. The update button is reset at the end of every branch.
 */
package app.auth;

import androidx.lifecycle.Observer;

import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.activities.login.UpdateProfileActivity;
import com.ixrotra.livelaw.network.models.UserDetails;
import com.ixrotra.livelaw.network.response.UpdateUserResponse;

import app.core.AppUtils;
import app.core.UserSession;

import cache.CacheManager;

import json.JsonProvider;

import java.util.HashMap;

public final class ProfileUpdateCallback implements Observer {
    public final UpdateProfileActivity activity;

    public ProfileUpdateCallback(UpdateProfileActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        UpdateUserResponse updateUserResponse = (UpdateUserResponse) obj;
        boolean isThrowable = updateUserResponse.isThrowable();
        UpdateProfileActivity updateProfileActivity = this.activity;
        if (isThrowable) {
            AppUtils.showNoInternetDialog(updateProfileActivity);
        } else if (updateUserResponse.isError() || updateUserResponse.getErrorCodeResponse() != null) {
            // String.valueOf turns the code into text, so a null code becomes "null". Only a code
            // whose text is "401" takes the resubmit path.
            if (String.valueOf(updateUserResponse.getErrorCodeResponse()).equalsIgnoreCase("401")) {
                updateProfileActivity.handleSessionExpired(updateUserResponse);
                // The profile is submitted again straight after handleSessionExpired has taken
                // this response, so the resend comes after the session handling.
                UpdateProfileActivity.submitProfile(updateProfileActivity);
            } else {
                AppUtils.showToast(updateProfileActivity, updateUserResponse.getErrorMessage() + "\nError Updating Profile");
            }
        } else if (updateUserResponse.getEmail() != null) {
            // A success whose email differs from the one this screen holds is shown as an error,
            // and nothing is saved.
            if (updateUserResponse.getEmail().equalsIgnoreCase(updateProfileActivity.email)) {
                CacheManager cacheManager = CacheManager.getInstance();
                // The lock is held on the cache object itself, so the clear does not overlap other
                // code that synchronizes on that same object.
                synchronized (cacheManager.cache) {
                    cacheManager.cache.clear();
                }
                updateProfileActivity.userDetails.setPassword(updateProfileActivity.password);
                updateProfileActivity.userDetails.setPhoneNo(updateProfileActivity.phone);
                updateProfileActivity.userDetails.setName(updateProfileActivity.name);
                UserSession userSession = updateProfileActivity.app.session;
                UserDetails userDetails = updateProfileActivity.userDetails;
                // Drops the session's held copy before the new JSON is written under
                // "USER_DETAILS", so the session no longer keeps the old details.
                userSession.userDetails = null;
                ThisApplication.getInstance().appHelper.putString(JsonProvider.getInstance().getGson().toJson(userDetails), "USER_DETAILS");
                AppUtils.openHomeScreen(updateProfileActivity);
                AppUtils.showToast(updateProfileActivity, "Profile successfully updated!");
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("email", updateProfileActivity.app.session.getUserDetails().getEmail());
                hashMap.put("phone", updateProfileActivity.app.session.getUserDetails().getPhoneNo());
                hashMap.put("First name", updateProfileActivity.app.session.getUserDetails().getName());
                // Always "False", because this update sends no photo.
                hashMap.put("profile photo?", "False");
                AppUtils.trackEvent("Profile updated", hashMap);
                updateProfileActivity.finish();
            } else {
                AppUtils.showToast(updateProfileActivity, "Error Updating Profile");
            }
        } else {
            AppUtils.showToast(updateProfileActivity, "Error Updating Profile");
        }
        int code = UpdateProfileActivity.ZERO;
        // Runs after every branch, the 401 resubmit included, so the button is reset whatever the
        // outcome.
        updateProfileActivity.resetUpdateButton();
    }
}
