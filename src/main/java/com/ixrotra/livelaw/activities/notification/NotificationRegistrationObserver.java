/*
 * Handles the registration response for the tab screen. A response that carries an email stores
 * the session id and user id, marks the user logged in, and records whether the subscriber field
 * equals "true", ignoring case. Every outcome, failures included, then sets loadStep to 2, hides
 * the progress bar and loads news for the stored index and request tag.
 */
package com.ixrotra.livelaw.activities.notification;

import android.view.View;

import androidx.lifecycle.Observer;

import app.core.AppUtils;

import com.ixrotra.livelaw.network.response.RegistrationResponse;

public final class NotificationRegistrationObserver implements Observer<RegistrationResponse> {
    public final NotificationNewsActivityTab tab;
    public final int index;
    public final String requestTag;

    public NotificationRegistrationObserver(NotificationNewsActivityTab notificationNewsActivityTab, int n, String requestTag) {
        this.tab = notificationNewsActivityTab;
        this.index = n;
        this.requestTag = requestTag;
    }

    @Override
    public final void onChanged(RegistrationResponse registrationResponse) {
        RegistrationResponse registrationResponse2 = registrationResponse;
        if (registrationResponse2.isThrowable()) {
            this.tab.manageNoNetView(this.tab.noInternetView);
            this.tab.noInternetView.setVisibility(View.VISIBLE);
            this.tab.noNetRetry.setVisibility(View.VISIBLE);
            // A network failure also brings up the no-internet dialog, while a server error shows
            // its message as a toast instead.
            AppUtils.showNoInternetDialog(this.tab);
        } else if (registrationResponse2.isError() || registrationResponse2.getErrorCodeResponse() != null) {
            this.tab.manageNoNetView(this.tab.noInternetView);
            this.tab.noInternetView.setVisibility(View.VISIBLE);
            this.tab.noNetRetry.setVisibility(View.VISIBLE);
            AppUtils.showToast(this.tab, registrationResponse2.getErrorMessage());
        } else if (registrationResponse2.getEmail() != null) {
            this.tab.appState.userSession.saveSessionId(registrationResponse2.getSessionId());
            this.tab.appState.userSession.saveUserId(registrationResponse2.getUserId());
            this.tab.appState.userSession.setLoggedIn(true);
            if (registrationResponse2.getSubscriber().equalsIgnoreCase("true")) {
                this.tab.appState.userSession.setSubscribed(true);
            } else {
                this.tab.appState.userSession.setSubscribed(false);
            }
            this.tab.appState.userSession.setLoggedIn(true);
            // reloadRequired is set only when registration stored a session.
            this.tab.app.reloadRequired = true;
        }
        this.tab.loadStep = 2;
        this.tab.progressBar.setVisibility(View.GONE);
        this.tab.loadNews(this.index, this.requestTag);
    }
}
