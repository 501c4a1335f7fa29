/*
 * Applies the size picked in the font-size dialog. The checked radio button becomes an index into
 * activity.fontSizes, and that size is given to the application and set globally on
 * CustomTextView. The activity is then recreated after a 300 ms delay, once the drawer closes, so
 * its views redraw with the new size.
 */
package com.ixrotra.livelaw.activities.main;

import android.content.DialogInterface;
import android.widget.RadioGroup;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.utils.CustomTextView;

public final class FontSizeDialogListener implements DialogInterface.OnClickListener {
  public final MainActivity activity;

  public final RadioGroup fontSizeGroup;

  public FontSizeDialogListener(MainActivity activity, RadioGroup fontSizeGroup) {
    this.activity = activity;
    this.fontSizeGroup = fontSizeGroup;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    int checkedRadioButtonId;
    // If reading the selection throws, -1 is used, which falls to the default index 0 just as no
    // selection does.
    try {
      checkedRadioButtonId = this.fontSizeGroup.getCheckedRadioButtonId();
    } catch (Exception e) {
      e.printStackTrace();
      checkedRadioButtonId = -1;
    }
    int sizeIndex;
    // Largest maps to 3, extra large to 2, large to 1, and anything else, -1 included, to 0.
    // fontSizes must therefore hold at least four Float entries.
    switch (checkedRadioButtonId) {
      case R.id.rb_extra_large:
        sizeIndex = 2;
        break;
      case R.id.rb_large:
        sizeIndex = 1;
        break;
      case R.id.rb_largest:
        sizeIndex = 3;
        break;
      default:
        sizeIndex = 0;
        break;
    }
    ThisApplication application = ThisApplication.getInstance();
    MainActivity activity = this.activity;
    application.setFontSize((Float) activity.fontSizes.get(sizeIndex));
    CustomTextView.setGlobalSize((Float) activity.fontSizes.get(sizeIndex));
    activity.drawer.closeDrawers();
    activity.drawer.postOnAnimationDelayed(() -> {
      activity.finish();
      activity.startActivity(activity.getIntent());
      activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }, 300L);
  }
}
