/*
 * Click listener that opens the subscription screen through AppUtils using the stored context,
 * whatever view was tapped.
 */
package app.core;

import android.content.Context;
import android.view.View;

public final class NavigateClickListener implements View.OnClickListener {
    public final Context context;

    public NavigateClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.openSubscriptionScreen(context);
    }
}
