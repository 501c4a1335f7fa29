/*
 * Last step of the night-mode switch chain. It stores the choice under NIGHT_MODE and in
 * app.nightMode, and sets the AppCompat default to night (2) or day (1). It then opens the home
 * screen and finishes the current activity.
 */
package com.ixrotra.livelaw.activities.main;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDelegate;

import app.core.AppUtils;
import prefs.PreferenceStore;

import com.ixrotra.livelaw.ThisApplication;

final class NightModeApplyRunnable implements Runnable
{
    private final NightModeToggleRunnable toggle;

    NightModeApplyRunnable(NightModeToggleRunnable toggle)
    {
        this.toggle = toggle;
    }

    @Override
    public void run()
    {
        Activity activity = toggle.listener.activity;
        ThisApplication app = ThisApplication.getInstance();

        PreferenceStore.putBoolean("NIGHT_MODE", app.nightMode = toggle.nightMode);

        if (app.nightMode)
        {
            AppCompatDelegate.setDefaultNightMode(2);
        }
        else
        {
            AppCompatDelegate.setDefaultNightMode(1);
        }

        AppUtils.openHomeScreen(activity);
        activity.finish();
    }
}
