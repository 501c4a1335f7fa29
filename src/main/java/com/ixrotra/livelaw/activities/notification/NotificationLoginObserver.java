/*
 * Handles the login response for the tab screen. When the server returns a user id, it stores the
 * session id, the user id and the subscription state. Whatever the outcome, it then sets loadStep
 * to 2 and loads news for the stored index and request tag, so news still loads after a failed
 * login.
 */
package com.ixrotra.livelaw.activities.notification;

import android.view.View;

import androidx.lifecycle.Observer;

import app.core.AppUtils;

import com.ixrotra.livelaw.network.response.LoginResponse;

public final class NotificationLoginObserver implements Observer<LoginResponse> {
    public final NotificationNewsActivityTab tab;
    public final int index;
    public final String requestTag;

    public NotificationLoginObserver(NotificationNewsActivityTab notificationNewsActivityTab, int n, String requestTag) {
        this.tab = notificationNewsActivityTab;
        this.index = n;
        this.requestTag = requestTag;
    }

    @Override
    public final void onChanged(LoginResponse loginResponse) {
        LoginResponse loginResponse2 = loginResponse;
        if (loginResponse2.isThrowable()) {
            this.tab.manageNoNetView(this.tab.noInternetView);
            this.tab.noInternetView.setVisibility(View.VISIBLE);
            this.tab.noNetRetry.setVisibility(View.VISIBLE);
        } else if (loginResponse2.isError() || loginResponse2.getErrorCodeResponse() != null) {
            AppUtils.showToast(this.tab, loginResponse2.getErrorMessage());
            this.tab.manageNoNetView(this.tab.noInternetView);
            this.tab.noInternetView.setVisibility(View.VISIBLE);
            this.tab.noNetRetry.setVisibility(View.VISIBLE);
        } else if (loginResponse2.getUserId() != null) {
            this.tab.appState.userSession.saveSessionId(loginResponse2.getSessionId());
            this.tab.appState.userSession.saveUserId(loginResponse2.getUserId());
            // "true".equalsIgnoreCase returns false for null, so a missing subscriber field stores
            // the user as not subscribed.
            if ("true".equalsIgnoreCase(loginResponse2.getSubscriber())) {
                this.tab.appState.userSession.setSubscribed(true);
            } else {
                this.tab.appState.userSession.setSubscribed(false);
            }
            this.tab.appState.userSession.setLoggedIn(true);
            // reloadRequired is set only when a session was stored.
            this.tab.app.reloadRequired = true;
        }
        this.tab.loadStep = 2;
        this.tab.progressBar.setVisibility(View.GONE);
        this.tab.loadNews(this.index, this.requestTag);
    }
}
