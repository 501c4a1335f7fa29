/*
 * View click listener whose action is chosen by type at construction, and arg must match that
 * type: a Dialog for 0, a NewsListFragmentTabEnhanced for 1, and a ResultCallback otherwise.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.ixrotra.livelaw.activities.main.MainActivityTabEnhanced;
import com.ixrotra.livelaw.fragments.newslist.NewsListFragmentTabEnhanced;

import app.core.ResultCallback;

public final class TypedClickListener implements View.OnClickListener {
    public final Object arg;
    public final int type;

    public TypedClickListener(int type, Object obj) {
        this.type = type;
        this.arg = obj;
    }

    @Override
    public void onClick(View view) {
        switch (this.type) {
            case 0:
                Dialog dialog = (Dialog) this.arg;
                int i = MainActivityTabEnhanced.ZERO;
                dialog.dismiss();
                return;
            case 1:
                NewsListFragmentTabEnhanced.scrollNewsListToTop((NewsListFragmentTabEnhanced) this.arg);
                return;
            default:
                ((ResultCallback) this.arg).onCancel();
                return;
        }
    }
}
