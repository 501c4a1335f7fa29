/*
 * Completion listener whose onComplete ignores the task; it is attached to the Google sign-out in
 * DeleteAccountClickListener.
 */
package app.core;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class EmptyCompleteListener implements OnCompleteListener<Void> {
    @Override
    public final void onComplete(Task<Void> task) {
    }
}
