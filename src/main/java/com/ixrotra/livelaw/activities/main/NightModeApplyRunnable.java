package com.ixrotra.livelaw.activities.main;

import android.app.Activity;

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
            f.f_2.y(2);
        }
        else
        {
            f.f_2.y(1);
        }

        AppUtils.openHomeScreen(activity);
        activity.finish();
    }
}
