/*
 * Handles the registration response for the article screen. A thrown failure shows the no-internet
 * view, the retry text and a no-internet dialog. An error shows the same views and toasts the
 * server message. A success that carries an email saves the session id, the user id, the
 * subscription flag and the logged-in state, and marks the app as needing a reload. Every outcome
 * then sets loadMode to 2, hides the progress bar and loads the article details for the held
 * position and tag.
 */
package com.ixrotra.livelaw.activities.notification;

import android.view.View;

import androidx.lifecycle.Observer;

import com.ixrotra.livelaw.network.response.RegistrationResponse;

import app.core.AppUtils;

public final class RegistrationResponseObserver implements Observer {

    public final NotificationNewsActivity activity;

    public final String tag;

    public final int position;

    public RegistrationResponseObserver(NotificationNewsActivity activity, int position, String tag) {
        this.activity = activity;
        this.position = position;
        this.tag = tag;
    }

    @Override
    public void onChanged(Object o) {
        // The cast assumes the observed value is a RegistrationResponse; any other type throws
        // ClassCastException.
        RegistrationResponse registrationResponse = (RegistrationResponse) o;
        if (registrationResponse.isThrowable()) {
            activity.manageNoNetView(activity.noInternetView);
            activity.noInternetView.setVisibility(View.VISIBLE);
            activity.noNetRetry.setVisibility(View.VISIBLE);
            // Only this branch adds the no-internet dialog on top of the view.
            AppUtils.showNoInternetDialog(activity);
        } else if (registrationResponse.isError() || registrationResponse.getErrorCodeResponse() != null) {
            activity.manageNoNetView(activity.noInternetView);
            activity.noInternetView.setVisibility(View.VISIBLE);
            activity.noNetRetry.setVisibility(View.VISIBLE);
            AppUtils.showToast(activity,  registrationResponse.getErrorMessage());
        } else {
            // Success is judged by a non-null email here, not by a user id as in the login
            // observer; a null email leaves the session untouched.
            if (registrationResponse.getEmail() != null) {
                activity.app.session.saveSessionId(registrationResponse.getSessionId());
                activity.app.session.saveUserId(registrationResponse.getUserId());
                activity.app.session.setLoggedIn(true);
                // Only "true", in any letter case, marks the user as subscribed.
                if (registrationResponse.getSubscriber().equalsIgnoreCase("true")) {
                    activity.app.session.setSubscribed(true);
                } else {
                    activity.app.session.setSubscribed(false);
                }
                activity.app.session.setLoggedIn(true);
                activity.app.reloadRequired = true;
            }
        }
        // Every branch reaches this point, so a failed registration still loads the article
        // details.
        activity.loadMode = 2;
        activity.progressBar.setVisibility(View.GONE);
        activity.loadNewsDetails(position, tag);
    }
}
