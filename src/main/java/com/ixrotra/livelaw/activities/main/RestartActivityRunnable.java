/*
 * Relaunches the logout listener's activity with its original intent after finishing it, and uses
 * a fade instead of the default transition.
 */
package com.ixrotra.livelaw.activities.main;

import com.ixrotra.livelaw.R;

final class RestartActivityRunnable implements Runnable
{
    private final LogoutConfirmListener listener;

    RestartActivityRunnable(LogoutConfirmListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.activity.finish();
        listener.activity.startActivity(listener.activity.getIntent());
        listener.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
