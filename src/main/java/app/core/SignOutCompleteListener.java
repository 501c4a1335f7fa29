package app.core;

import n5.Task;

/**
 * The completion result is ignored, and logout goes on whatever the outcome.
 */
public final class SignOutCompleteListener implements n5.c_2<Void> {
    @Override
    public final void onComplete(Task<Void> task) {
    }
}
