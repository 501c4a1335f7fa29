/*
 * Delivers the result of a config request: as a LiveData observer, onChanged casts each value to
 * ConfigResponse and hands it to handleConfig. handleConfig keeps only successful responses in
 * ThisApplication.configResponse and then, if a callback was given, starts AppUtils.loadLogo with
 * that callback's first and second values.
 */
package com.ixrotra.livelaw;

import androidx.lifecycle.Observer;

import app.core.AppUtils;

import com.ixrotra.livelaw.network.response.ConfigResponse;

public final class ConfigObserver implements Observer {

    public final ThisApplication.ConfigCallback callback;


 public ConfigObserver(AppUtils.ConfigReadyCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object t) {
        ConfigObserver.handleConfig(this, (ConfigResponse) t);
    }

    // Caches a successful config response and passes it on to the pending callback
    public static final void handleConfig(ConfigObserver observer, ConfigResponse responses) {
        // A thrown or error response leaves both the cached config and the callback untouched.
        if (!responses.isThrowable() && !responses.isError()) {
            ThisApplication.configResponse = responses;
            if (observer.callback != null) {
                AppUtils.ConfigReadyCallback readyCallback = (AppUtils.ConfigReadyCallback) observer.callback;
                AppUtils.loadLogo(readyCallback.first, readyCallback.second);
            }
        }

    }

}
