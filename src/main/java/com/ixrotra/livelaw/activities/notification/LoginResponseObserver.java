/*
 * Handles the login response for the article screen. A thrown failure shows the no-internet view
 * and retry text, and an error also toasts the server message. A success that carries a user id
 * saves the session id, the user id, the subscription flag and the logged-in state, and marks the
 * app as needing a reload. Whatever the outcome, it then sets loadMode to 2, hides the progress
 * bar and loads the article details for the held position and tag.
 */
package com.ixrotra.livelaw.activities.notification;

import android.view.View;

import androidx.lifecycle.Observer;

import com.ixrotra.livelaw.network.response.LoginResponse;

import app.core.AppUtils;

public final class LoginResponseObserver implements Observer {

    public final NotificationNewsActivity activity;

    public final String tag;

    public final int position;

    public LoginResponseObserver(NotificationNewsActivity activity, int position, String tag) {
        this.activity = activity;
        this.position = position;
        this.tag = tag;
    }

    @Override
    public void onChanged(Object o) {
        // The cast assumes the observed value is a LoginResponse; any other type throws
        // ClassCastException.
        LoginResponse loginResponse = (LoginResponse) o;
        if (loginResponse.isThrowable()) {
            activity.manageNoNetView(activity.noInternetView);
            activity.noInternetView.setVisibility(View.VISIBLE);
            activity.noNetRetry.setVisibility(View.VISIBLE);
        } else if (loginResponse.isError() || loginResponse.getErrorCodeResponse() != null) {
            AppUtils.showToast(activity, loginResponse.getErrorMessage());
            activity.manageNoNetView(activity.noInternetView);
            activity.noInternetView.setVisibility(View.VISIBLE);
            activity.noNetRetry.setVisibility(View.VISIBLE);
        } else {
            // A null user id leaves the session untouched. Only "true", in any letter case, marks
            // the user as subscribed; a missing flag does not.
            if (loginResponse.getUserId() != null) {
                activity.app.session.saveSessionId(loginResponse.getSessionId());
                activity.app.session.saveUserId(loginResponse.getUserId());
                if ("true".equalsIgnoreCase(loginResponse.getSubscriber())) {
                    activity.app.session.setSubscribed(true);
                } else {
                    activity.app.session.setSubscribed(false);
                }
                activity.app.session.setLoggedIn(true);
                // reloadRequired is raised only on this path; failures and null user ids leave it
                // as it was.
                activity.app.reloadRequired = true;
            }
        }
        // Every branch reaches this point, so a failed login still falls through to loading the
        // article details.
        activity.loadMode = 2;
        activity.progressBar.setVisibility(View.GONE);
        activity.loadNewsDetails(position, tag);
    }
}
