/*
 * Handles the configuration response that gates the article screen. A thrown failure shows the
 * no-internet view and its retry text, and an error also toasts the server message. On success the
 * server's Android value is compared with 73.0. A larger value blocks the screen with an update
 * dialog that cannot be cancelled. Otherwise the category labels are stored in the session, and
 * the login-based news load starts for the held position and tag. The progress bar is hidden after
 * every branch.
 */
package com.ixrotra.livelaw.activities.notification;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.ixrotra.livelaw.network.models.Category;
import com.ixrotra.livelaw.network.response.ConfigResponse;

import app.core.AppUtils;
import app.news.ui.ActivityDismissListener;
import app.news.ui.ClearAndFinishListener;
import app.news.ui.FinishOnClickListener;

public final class ConfigResponseObserver implements Observer {

    public final NotificationNewsActivity activity;

    public final String tag;

    /**
     * position and tag are not used here; they are passed unchanged to
     * NotificationNewsActivity.loadNewsWithLogin.
     */
    public final int position;

    public ConfigResponseObserver(NotificationNewsActivity activity, int position, String tag) {
        this.activity = activity;
        this.position = position;
        this.tag = tag;
    }

    @Override
    public void onChanged(Object o) {
        // The cast assumes the observed value is a ConfigResponse; any other type throws
        // ClassCastException.
        ConfigResponse response = (ConfigResponse) o;
        if (response.isThrowable()) {
            activity.manageNoNetView(activity.noInternetView);
            activity.noInternetView.setVisibility(View.VISIBLE);
            activity.noNetRetry.setVisibility(View.VISIBLE);
        } else if (response.isError() || response.getErrorCodeResponse() != null) {
            AppUtils.showToast(activity, response.getErrorMessage());
            activity.manageNoNetView(activity.noInternetView);
            activity.noInternetView.setVisibility(View.VISIBLE);
            activity.noNetRetry.setVisibility(View.VISIBLE);
        } else {
            // Parsed as a float, so "73" and "73.0" both give 73.0; a value that is not numeric
            // throws NumberFormatException out of onChanged.
            float version = Float.parseFloat(response.getAndroid().getValue());
            // Written as a negated <=, so any value above 73.0 takes the update branch, and so
            // does NaN, because every comparison with NaN is false. For example, 74.5 shows the
            // dialog and 73.0 goes on to the load.
            if (!(version <= 73.0F)) {
                activity.toolbar.setVisibility(View.INVISIBLE);
                AlertDialog alertDialog = new AlertDialog.Builder(activity.activityContext)
                        .setTitle("NewsDesk")
                        .setMessage("Your application is out-of-date. Please update your app from play store")
                        .setNegativeButton("EXIT", new FinishOnClickListener(activity))
                        .setOnDismissListener(new ActivityDismissListener(activity))
                        .setPositiveButton("UPDATE", new ClearAndFinishListener(activity)).create();
                // With both cancel routes off, neither back nor a tap outside closes the dialog;
                // only EXIT and UPDATE, each with its own listener on the activity, act on it.
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            } else {
                activity.toolbar.setVisibility(View.VISIBLE);
                activity.categories = response.getMobileTopCategoryList();
                activity.subCategories = response.getMobileLeftCategoryList();
                // Each category id must be a decimal integer string, because it is parsed with
                // Integer.parseInt to key the session labels. Top categories are added with append
                // and left categories with put.
                for (Category category : activity.categories) {
                    activity.app.session.labels.append(Integer.parseInt(category.getCatId()), category.getName());
                }
                for (Category category : activity.subCategories) {
                    activity.app.session.labels.put(Integer.parseInt(category.getCatId()), category.getName());
                }
                // loadMode 1 marks the login-based load that starts next; the login and
                // registration observers later set it to 2.
                activity.loadMode = 1;
                NotificationNewsActivity.loadNewsWithLogin(activity, position, tag);
            }
        }
        // This also runs in the dialog branch, so the progress bar is gone while the update dialog
        // is showing.
        activity.progressBar.setVisibility(View.GONE);
    }
}
