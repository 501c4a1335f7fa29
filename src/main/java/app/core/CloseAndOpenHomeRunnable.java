/*
 * Runs 300 ms after an account deletion, posted by DeleteAccountClickListener. It dismisses the
 * listener's dialog when there is one, opens the home screen, applies a fade transition to that
 * start and finishes the deleting activity.
 */
package app.core;

import com.ixrotra.livelaw.R;

public final class CloseAndOpenHomeRunnable implements Runnable {

    public final DeleteAccountClickListener listener;

    public CloseAndOpenHomeRunnable(DeleteAccountClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (listener.dialog != null) {
            (listener.dialog).dismiss();
        }

        AppUtils.openHomeScreen(listener.activity);
        listener.activity.overridePendingTransition(R.anim.fade_in,
                R.anim.fade_out);
        listener.activity.finish();
    }

}
