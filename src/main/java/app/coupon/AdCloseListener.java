/*
 * Click handler for an ad dialog's close icon. It logs an "Advertisement closed" event tagged with
 * the ad title, then dismisses the dialog in slot 0. If slot 0 is still null or dismissing fails,
 * the exception is printed and the event has already been logged.
 */
package app.coupon;

import android.view.View;

import app.core.AppUtils;

import java.util.HashMap;

public final class AdCloseListener implements View.OnClickListener {
    public final String title;
    /**
     * A one-element holder shared with AdDialogRunnable, which fills slot 0 after showing the
     * dialog; reading it at click time sees that later value.
     */
    public final androidx.appcompat.app.AlertDialog[] dialogs;

    public AdCloseListener(String title, androidx.appcompat.app.AlertDialog[] dialogs) {
        this.title = title;
        this.dialogs = dialogs;
    }

    @Override
    public void onClick(View v) {
        try {
            HashMap<String, Object> properties = new HashMap<>();
            properties.put("Title", title);
            AppUtils.trackEvent("Advertisement closed", properties);
            dialogs[0].dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
