package com.ixrotra.livelaw.activities.main;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Attached to the Google sign-out task by LogoutDialogListener.
 */
final class SignOutCompleteListener implements OnCompleteListener<Void>
{
    @Override
    public void onComplete(Task<Void> task)
    {
        //No-op
        // The sign-out result is not used.
    }
}
