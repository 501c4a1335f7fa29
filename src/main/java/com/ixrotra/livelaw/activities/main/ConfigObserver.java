/*
 * Reacts to each configuration response observed by the enhanced main activity, choosing one of
 * three outcomes. A failed request or an error response hides the progress bar and shows the
 * activity's no-internet dialog tagged "config". A successful response loads the logo that matches
 * the night-mode setting and stores the Android value and message on the activity. If that value
 * is at most 73.0, startup continues with categories, then a reload or a saved-credential login,
 * then an optional changelog dialog. Otherwise the toolbar is hidden and a non-cancellable
 * update-or-exit dialog is shown. Every result is written into public fields of the wrapped
 * activity.
 */
package com.ixrotra.livelaw.activities.main;

import android.app.Dialog;
import android.text.Html;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Observer;

import app.core.AppUtils;
import imageloader.ImageLoader;
import app.ui.DismissAlertClickListener;
import app.ui.EnhancedFinishAfterActionClickListener;
import app.ui.EnhancedFinishOnClickListener;
import app.ui.EnhancedFinishOnDismissListener;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.network.response.ConfigResponse;

public final class ConfigObserver implements Observer {
    /**
     * Activity whose views and fields the observer reads and writes; set once in the constructor.
     */
    public final MainActivityTabEnhanced activity;

    public ConfigObserver(MainActivityTabEnhanced activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object response) {
        // Unchecked cast: the LiveData this observer is attached to must emit ConfigResponse, or a
        // ClassCastException is thrown.
        ConfigResponse config = (ConfigResponse) response;

        boolean throwable = config.isThrowable();
        MainActivityTabEnhanced activity = this.activity;
        if (throwable) {
            activity.progressBar.setVisibility(View.GONE);
            activity.showNoInternetDialog(activity, "config");
        } else if (config.isError() || config.getErrorCodeResponse() != null) {
            AppUtils.showToast(activity, config.getErrorMessage());
            activity.progressBar.setVisibility(View.GONE);
            activity.showNoInternetDialog(activity, "config");
        } else {
            // night mode (2) shows the dark logo
            if (AppCompatDelegate.getDefaultNightMode() == 2) {
                // Both the logo object and its value are checked, so a missing logo leaves the
                // current image as it is instead of loading null.
                if (config.getAppLogoDark() != null && config.getAppLogoDark().getValue() != null) {
                    ImageLoader.with(activity.app).
                            load(config.getAppLogoDark().getValue()).into(activity.imgAppLogo);
                }
            } else {
                if (config.getAppLogo() != null && config.getAppLogo().getValue() != null) {
                    ImageLoader.with(activity.app).
                            load(config.getAppLogo().getValue()).into(activity.imgAppLogo);
                }
            }

            // Requires getAndroid() and its value to be non-null and numeric, since parseFloat
            // throws otherwise; for example, "72.5" becomes 72.5F and takes the normal path below.
            activity.fontScale = Float.parseFloat(config.getAndroid().getValue());
            activity.forceUpdateMessage = config.getAndroid().getMessage();
            // The boundary is inclusive: exactly 73.0 continues normally, while 73.5 goes to the
            // blocking dialog in the else branch.
            if (activity.fontScale <= 73.0F) {
                activity.categories = config.getMobileTopCategoryList();
                activity.allCategories = config.getMobileLeftCategoryList();
                // Checked for emptiness so that an empty left list leaves deviceToken unchanged
                // instead of failing on get(0).
                if (!activity.allCategories.isEmpty()) {
                    ThisApplication.getInstance().deviceToken = activity.allCategories.get(0).getCatId();
                }

                // Exactly one follow-up starts: a pending reload re-fetches categories, otherwise
                // the activity logs in with saved credentials.
                if (activity.app.reloadRequired) {
                    activity.loadCategories();
                } else {
                    activity.loginWithSavedCredentials();
                }

                // offer the newer version only when no forced update dialog is shown
                float currentAppVersion = Float.parseFloat(config.getLatestAppVersion());
                // Example: with latest "74" and a last changelog version of 73.5, the dialog is
                // shown; with a last version of 74 it is not, because the comparison is strict.
                if (currentAppVersion > 73.0F) {
                    if (ThisApplication.getInstance().session.getLastChangelogVersion() < currentAppVersion) {
                        String changeLogObtained = config.getChangeLog();
                        AlertDialog.Builder b1 = new AlertDialog.Builder(activity);
                        b1.setCustomTitle(AppUtils.createTitleView(activity));
                        // The changelog HTML is first reduced to plain text, then placed inside a
                        // second HTML string, so only the surrounding line breaks and bold heading
                        // are rendered as markup.
                        b1.setMessage(Html.fromHtml("A newer version of LegalNews available in playstore." +
                                "<br><br><b>What's New:</b><br>" + Html.fromHtml(changeLogObtained).toString()));
                        b1.setPositiveButton(R.string.update, new EnhancedFinishAfterActionClickListener(activity, activity));
                        b1.setNegativeButton("SKIP", new DismissAlertClickListener());
                        Dialog alertDialog = b1.create();
                        // Neither back press nor an outside tap closes it, so the user has to
                        // press update or SKIP.
                        alertDialog.setCancelable(false);
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.show();

                        // Written as soon as the dialog is shown, before either button is pressed.
                        ThisApplication.getInstance().appHelper.putFloat(currentAppVersion, "LAST_CHANGELOG_SHOWN_VERSION");
                    }
                }
            } else {
                // Toolbar and spinner are hidden, and no categories or login are started on this
                // path.
                activity.toolbar.setVisibility(View.GONE);
                activity.progressBar.setVisibility(View.GONE);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setCustomTitle(AppUtils.createTitleView(activity));
                builder.setMessage(activity.forceUpdateMessage);
                builder.setPositiveButton(R.string.update, new EnhancedFinishAfterActionClickListener(activity, activity));
                builder.setNegativeButton("EXIT", new EnhancedFinishOnClickListener(activity));
                // Any dismissal, not only EXIT, is handed to a listener built with this activity.
                builder.setOnDismissListener(new EnhancedFinishOnDismissListener(activity));
                Dialog alertDialog = builder.create();
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        }
    }
}
