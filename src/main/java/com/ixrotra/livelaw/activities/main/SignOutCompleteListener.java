package com.ixrotra.livelaw.activities.main;

import n5.Task;
import n5.c_2;

final class SignOutCompleteListener implements c_2<Void>
{
    @Override
    public void onComplete(Task<Void> task)
    {
        //No-op
    }
}
