/*
 * Same selection-to-size mapping and restart sequence as EnhancedFontSizeDialogListener, but bound
 * to MainActivityTab. The checked radio button becomes an index from 0 to 3, that fontSizes entry
 * is stored on the application and as CustomTextView's global size, and the drawer is closed.
 * After a 300 ms delay on the drawer's animation timeline, the home screen opens and the activity
 * finishes.
 */
package com.ixrotra.livelaw.activities.main;

import android.content.DialogInterface;
import android.widget.RadioGroup;

import app.core.AppUtils;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.utils.CustomTextView;

public final class FontSizeDialogListener2 implements DialogInterface.OnClickListener {
    public final MainActivityTab activity;
    public final RadioGroup sizeGroup;

    public FontSizeDialogListener2(MainActivityTab activity, RadioGroup sizeGroup) {
        this.activity = activity;
        this.sizeGroup = sizeGroup;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int checkedSizeId;
        try {
            // An exception here yields -1, which maps to index 0 like an unchecked group.
            checkedSizeId = sizeGroup.getCheckedRadioButtonId();
        } catch (Exception e) {
            e.printStackTrace();
            checkedSizeId = -1;
        }
        int checkedIndex;
        switch (checkedSizeId) {
            case R.id.rb_large:
                checkedIndex = 1;
                break;
            case R.id.rb_extra_large:
                checkedIndex = 2;
                break;
            case R.id.rb_largest:
                checkedIndex = 3;
                break;
            // Default size, no selection and unknown ids all resolve to the first fontSizes entry.
            default:
                checkedIndex = 0;
                break;
        }
        MainActivityTab activity;
        activity = this.activity;
        ThisApplication.getInstance().setFontSize((Float) activity.fontSizes.get(checkedIndex));
        CustomTextView.setGlobalSize((Float) activity.fontSizes.get(checkedIndex));
        activity.drawer.closeDrawers();
        // Runs after the drawer has had 300 ms to animate closed, so the restart does not cut the
        // animation short.
        activity.drawer.postOnAnimationDelayed(new Runnable() {
            @Override
            public final void run() {
                MainActivityTab mainActivityTab = (MainActivityTab) activity;
                AppUtils.openHomeScreen(mainActivityTab);
                mainActivityTab.finish();
            }
        }, 300L);
    }
}
