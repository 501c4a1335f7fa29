package viewmodel;

import android.content.DialogInterface;

import com.ixrotra.livelaw.activities.payment.PaymentActivity;

/**
 * Closes the payment screen when its no-internet dialog is cancelled; the failed subscription
 * stays saved for the retry after the next login.
 */
public final class NoInternetDialogListener implements DialogInterface.OnCancelListener {
    public final PaymentActivity activity;

    public NoInternetDialogListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
