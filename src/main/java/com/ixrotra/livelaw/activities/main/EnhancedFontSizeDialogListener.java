/*
 * Applies the font size chosen in a radio-group dialog and restarts the enhanced main screen. The
 * checked button is mapped to an index from 0 to 3 in the activity's fontSizes list. That size is
 * stored on the application and set as CustomTextView's global size. The drawer is then closed,
 * and 300 ms later on the drawer's animation timeline the home screen is opened and this activity
 * finished.
 */
package com.ixrotra.livelaw.activities.main;

import android.content.DialogInterface;
import android.widget.RadioGroup;

import app.core.AppUtils;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.utils.CustomTextView;

public final class EnhancedFontSizeDialogListener implements DialogInterface.OnClickListener {
    public final MainActivityTabEnhanced activity;
    public final RadioGroup sizeGroup;

    public EnhancedFontSizeDialogListener(MainActivityTabEnhanced activity, RadioGroup sizeGroup) {
        this.activity = activity;
        this.sizeGroup = sizeGroup;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int checkedSizeId;
        try {
            // Any exception while reading the group falls back to -1, which the switch handles
            // like no selection.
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
            // Covers the default-size button, no selection (-1) and any unknown id; all of them
            // give index 0, the first entry of fontSizes.
            default:
                checkedIndex = 0;
                break;
        }
        MainActivityTabEnhanced activity;
        activity = this.activity;
        // fontSizes needs at least four Float entries because index 3 is reachable; the same entry
        // goes to both the application and CustomTextView.
        ThisApplication.getInstance().setFontSize((Float) activity.fontSizes.get(checkedIndex));
        CustomTextView.setGlobalSize((Float) activity.fontSizes.get(checkedIndex));
        activity.drawer.closeDrawers();
        // Delayed by 300 ms so the drawer-close animation can run before the activity is replaced.
        activity.drawer.postOnAnimationDelayed(new Runnable() {
            @Override
            public final void run() {
                MainActivityTabEnhanced mainActivityTab = (MainActivityTabEnhanced) activity;
                AppUtils.openHomeScreen(mainActivityTab);
                mainActivityTab.finish();
            }
        }, 300L);
    }
}
