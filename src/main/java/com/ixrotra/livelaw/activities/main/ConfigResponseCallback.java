/*
 * Observes config responses for MainActivity. A thrown failure or an error response hides the
 * progress bar and calls onApiFailure with "config". A good response loads the logo for the
 * current night mode and stores the required version and its message on the activity. It then
 * either builds the category screens or blocks the app with an update dialog. Only when that
 * dialog is not shown can a skippable changelog dialog appear, after which its version is
 * recorded.
 */
package com.ixrotra.livelaw.activities.main;

import android.app.Dialog;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.network.response.ConfigResponse;

import app.core.AppUtils;
import app.ui.DismissAlertClickListener;
import app.ui.FinishActivityClickListener;
import app.ui.FinishAfterActionClickListener;
import app.ui.FinishOnClickListener;
import app.ui.FinishOnDismissListener;

public final class ConfigResponseCallback implements Observer {
  public final MainActivity activity;

  public ConfigResponseCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object o) {
    // The observer is raw, so any value that is not a ConfigResponse fails here with
    // ClassCastException.
    ConfigResponse response = (ConfigResponse) o;
    MainActivity activity = this.activity;
    if (response.isThrowable()) {
      activity.progressBar.setVisibility(View.GONE);
      activity.onApiFailure(activity, "config");
    } else if (!response.isError() && response.getErrorCodeResponse() == null) {
      // Night mode shows the dark logo.
      if (AppCompatDelegate.getDefaultNightMode() == 2) {
        // In night mode without a dark logo nothing is loaded; the light logo is not used as a
        // fallback, so imgAppLogo keeps its current image.
        if (response.getAppLogoDark() != null && response.getAppLogoDark().getValue() != null) {
          Glide.with(activity.application).load(response.getAppLogoDark().getValue()).into(activity.imgAppLogo);
        }
      } else if (response.getAppLogo() != null && response.getAppLogo().getValue() != null) {
        Glide.with(activity.application).load(response.getAppLogo().getValue()).into(activity.imgAppLogo);
      }
      // Expects getAndroid() to be present with a numeric value; "72.5" parses to 72.5F, while a
      // non-numeric string makes parseFloat throw NumberFormatException.
      activity.requiredVersion = Float.parseFloat(response.getAndroid().getValue());
      activity.updateMessage = response.getAndroid().getMessage();
      boolean forceUpdate;
      // 73.0 is the version of this build.
      if (activity.requiredVersion <= 73.0F) {
        // A required version of 72.5 or exactly 73.0 passes and the category lists are stored;
        // 74.0 falls to the else branch and its blocking dialog.
        activity.topCategories = response.getMobileTopCategoryList();
        activity.leftCategories = response.getMobileLeftCategoryList();
        if (activity.application.reloadRequired) {
          activity.setupViewPager(activity.viewPager);
        } else {
          activity.setupWithoutTabs();
        }
        forceUpdate = false;
      } else {
        activity.tabLayout.setVisibility(View.GONE);
        activity.toolbar.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        TextView titleView = AppUtils.createTitleView(activity);
        builder.setCustomTitle(titleView);
        builder.setMessage(activity.updateMessage);
        builder.setPositiveButton(R.string.update, new FinishAfterActionClickListener(activity, activity));
        builder.setNegativeButton("EXIT", new FinishOnClickListener(activity));
        builder.setOnDismissListener(new FinishOnDismissListener(activity));
        Dialog dialog = builder.create();
        // Neither back nor an outside tap closes the dialog, so the user has to press the positive
        // button or EXIT.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        forceUpdate = true;
      }
      if (!forceUpdate) {
        float latestVersion = Float.parseFloat(response.getLatestAppVersion());
        // Example: a latest version of 74.0 with 73.0 last shown opens the dialog. If the stored
        // value later reads back as 74.0, then 74.0 < 74.0 is false and the dialog stays hidden. A
        // latest version of 73.0 or lower never shows it.
        if (latestVersion > 73.0F
            && ThisApplication.getInstance().session.getLastChangelogShownVersion() < latestVersion) {
          String changeLog = response.getChangeLog();
          AlertDialog.Builder builder = new AlertDialog.Builder(activity);
          TextView titleView = AppUtils.createTitleView(activity);
            builder.setCustomTitle(titleView);
          // The changelog HTML is first flattened to plain text, which drops its tags. It is then
          // appended to the fixed header markup, and the whole string is parsed a second time.
          builder.setMessage(Html.fromHtml("A newer version of LegalNews available in playstore.<br><br><b>What's New:</b><br>"
              + Html.fromHtml(changeLog).toString()));
          builder.setPositiveButton(R.string.update, new FinishActivityClickListener(activity));
          builder.setNegativeButton("SKIP", new DismissAlertClickListener());
          Dialog dialog = builder.create();
          dialog.setCancelable(false);
          dialog.setCanceledOnTouchOutside(false);
          dialog.show();
          // Written right after show() and before the user picks update or SKIP, so either choice
          // counts as shown.
          ThisApplication.getInstance().appHelper.putFloat(latestVersion, "LAST_CHANGELOG_SHOWN_VERSION");
        }
      }
    } else {
      AppUtils.showToast(activity, response.getErrorMessage());
      activity.progressBar.setVisibility(View.GONE);
      activity.onApiFailure(activity, "config");
    }
  }
}
