/*
 * Handles the app configuration response. A network failure or a server error shows the no-network
 * view with its retry control. On success the Android value in the response is compared with 73.
 * At or below 73, the category lists are stored, each category name is recorded under its numeric
 * id in the session labels, loadStep becomes 1, and login and news loading start for the stored
 * index and request tag. Above 73, a blocking update dialog is shown instead.
 */
package com.ixrotra.livelaw.activities.notification;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import app.core.AppUtils;

import app.news.ui.TabConfirmCloseListener;
import app.news.ui.TabDismissListener;
import app.news.ui.TabFinishClickListener;

import com.ixrotra.livelaw.network.models.Category;
import com.ixrotra.livelaw.network.response.ConfigResponse;

public final class NotificationConfigObserver implements Observer<ConfigResponse> {
    /**
     * Screen whose views, category lists and session this observer updates.
     */
    public final NotificationNewsActivityTab tab;
    public final int index;
    public final String requestTag;

    public NotificationConfigObserver(NotificationNewsActivityTab notificationNewsActivityTab, int n, String requestTag) {
        this.tab = notificationNewsActivityTab;
        this.index = n;
        this.requestTag = requestTag;
    }

    @Override
    public final void onChanged(ConfigResponse configResponse) {
        ConfigResponse response = configResponse;
        if (response.isThrowable()) {
            // A throwable means the request itself failed, so no toast is shown; only the
            // no-network view and the retry control appear.
            this.tab.manageNoNetView(this.tab.noInternetView);
            this.tab.noInternetView.setVisibility(View.VISIBLE);
            this.tab.noNetRetry.setVisibility(View.VISIBLE);
        } else if (response.isError() || response.getErrorCodeResponse() != null) {
            AppUtils.showToast(this.tab, response.getErrorMessage());
            this.tab.manageNoNetView(this.tab.noInternetView);
            this.tab.noInternetView.setVisibility(View.VISIBLE);
            this.tab.noNetRetry.setVisibility(View.VISIBLE);
        } else {
            // Float.parseFloat throws NumberFormatException if the value is not a number.
            float floatValue = Float.parseFloat(response.getAndroid().getValue());
            // Versions above 73 force the user to update the app
            if (floatValue <= (float)73) {
                this.tab.toolbar.setVisibility(View.VISIBLE);
                this.tab.topCategories = response.getMobileTopCategoryList();
                this.tab.leftCategories = response.getMobileLeftCategoryList();

                for (Category category : this.tab.topCategories) {
                    // Ids go through Integer.parseInt, so each category id must be a decimal
                    // integer string.
                    this.tab.appState.userSession.labels.append(Integer.parseInt(category.getCatId()), category.getName());
                }
                for (Category category : this.tab.leftCategories) {
                    this.tab.appState.userSession.labels.put(Integer.parseInt(category.getCatId()), category.getName());
                }
                this.tab.loadStep = 1;
                // loadStep 1 records that configuration succeeded before login starts.
                NotificationNewsActivityTab.loginAndLoadNews(this.tab, this.index, this.requestTag);
            } else {
                this.tab.toolbar.setVisibility(View.INVISIBLE);
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this.tab.activityContext);
                alertBuilder.setTitle("LexNews");
                alertBuilder.setMessage("Your application is out-of-date. Please update your app from play store");
                alertBuilder.setPositiveButton("UPDATE", new TabConfirmCloseListener(this.tab));
                alertBuilder.setNegativeButton("EXIT", new TabFinishClickListener(this.tab));
                alertBuilder.setOnDismissListener(new TabDismissListener(this.tab));
                Dialog dialog = alertBuilder.create();
                // The dialog cannot be cancelled or dismissed by tapping outside it, so the user
                // has to choose UPDATE or EXIT.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }
        // The progress bar is hidden on every outcome, including when the update dialog is shown.
        this.tab.progressBar.setVisibility(View.GONE);
    }
}
