/*
 * Turns each content response delivered to SubscriptionPlansActivityTab into headings for
 * subscriptionList, then shows the plans view or the no-network view. It writes the tab activity's
 * list, subscriptionAdapter and views directly, and hides the progress bar on every path.
 */
package com.ixrotra.livelaw.activities.subscription;

import android.view.View;

import androidx.lifecycle.Observer;

import com.ixrotra.livelaw.network.response.ContentFooterResponse;
import com.ixrotra.livelaw.network.response.ContentItem;

import app.core.AppUtils;

// Collects the headings of content items that have an app lite URL.
public final class TabHeadingObserver implements Observer{
    public final SubscriptionPlansActivityTab tab;
    public TabHeadingObserver(SubscriptionPlansActivityTab tab) {
        this.tab = tab;
    }

    @Override
    public final void onChanged(Object value) {
            ContentFooterResponse response = (ContentFooterResponse)value;
            String errorMessage;
            // A throwable response leaves the visibility of allPlansView unchanged and shows the
            // no-network view with its retry text.
            if (response.isThrowable()) {
                tab.manageNoNetView(tab.noInternetView);
                tab.noInternetView.setVisibility(View.VISIBLE);
                tab.noNetRetry.setVisibility(View.VISIBLE);
            } else {
                if (!response.isError() && response.getErrorCodeResponse() == null) {
                    if (response.getContent() != null) {
                        int sub;

                        // An empty list skips the loop and every view change.
                        if (!response.getContent().isEmpty()) {

                            for (sub = 0; sub < response.getContent().size(); ++sub) {
                                // The app lite URL decides inclusion, but the heading is what gets
                                // stored. Of two items, one with a non-empty URL and one with an
                                // empty URL, only the first adds its heading.
                                if (!((ContentItem) response.getContent().get(sub)).getAppLiteUrl().isEmpty()) {
                                    tab.subscriptionList.add(((ContentItem) response.getContent().get(sub)).getHeading());
                                }
                            }

                            // Only subscriptionAdapter is refreshed. subscriptionList is appended
                            // to and not cleared here.
                            tab.subscriptionAdapter.notifyDataSetChanged();
                            tab.allPlansView.setVisibility(View.VISIBLE);
                            tab.noInternetView.setVisibility(View.GONE);
                            tab.noNetRetry.setVisibility(View.GONE);
                        }
                    } else {
                        tab.manageNoNetView(tab.noInternetView);
                        tab.noInternetView.setVisibility(View.VISIBLE);
                        tab.noNetRetry.setVisibility(View.VISIBLE);
                    }
                } else {
                    // In the error branch the server message is shown as a toast before the
                    // no-network view appears.
                    errorMessage = response.getErrorMessage();
                    AppUtils.showToast(tab, errorMessage);
                    tab.manageNoNetView(tab.noInternetView);
                    tab.noInternetView.setVisibility(View.VISIBLE);
                    tab.noNetRetry.setVisibility(View.VISIBLE);
                }
            }
            tab.progressBar.setVisibility(View.GONE);
    }
}
