/*
 * Completion listener for the Google sign-out task that does nothing with the result, whether it
 * succeeded or failed.
 */
package app.core;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class SignOutCompleteListener implements OnCompleteListener<Void> {
    @Override
    public final void onComplete(Task<Void> task) {
    }
}
