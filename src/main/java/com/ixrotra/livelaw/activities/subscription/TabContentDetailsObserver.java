/*
 * Turns each content response delivered to SubscriptionPlansActivityTab into testimonial entries
 * and switches between the plans view and the no-network view. It writes the tab activity's lists,
 * testimonialAdapter and views directly, and always ends by hiding the progress bar.
 */
package com.ixrotra.livelaw.activities.subscription;

import android.view.View;

import androidx.lifecycle.Observer;

import com.ixrotra.livelaw.network.response.ContentFooterResponse;
import com.ixrotra.livelaw.network.response.ContentItem;

import app.core.AppUtils;

// Collects the testimonial details of content items that have a description.
public final class TabContentDetailsObserver implements Observer {
    public final SubscriptionPlansActivityTab tab;
    public TabContentDetailsObserver(SubscriptionPlansActivityTab tab) {
        this.tab = tab;
    }

    @Override
    public final void onChanged(Object value) {
        // Any value that is not a ContentFooterResponse throws ClassCastException at this cast.
        ContentFooterResponse response = (ContentFooterResponse)value;
        String errorMessage;
        if (response.isThrowable()) {
            tab.manageNoNetView(tab.noInternetView);
            tab.noInternetView.setVisibility(View.VISIBLE);
            tab.noNetRetry.setVisibility(View.VISIBLE);
        } else {
            // Success requires isError to be false and a null error code response; otherwise a
            // toast with the error message is shown.
            if (!response.isError() && response.getErrorCodeResponse() == null) {
                if (response.getContent() != null) {
                    int sub;

                    // An empty list changes nothing but the progress bar.
                    if (!response.getContent().isEmpty()) {

                        for (sub = 0; sub < response.getContent().size(); ++sub) {
                            if (((ContentItem) response.getContent().get(sub)).getDescription() != null &&
                                    !((ContentItem) response.getContent().get(sub)).getDescription().isEmpty()) {
                                // Three lists grow in step, keeping index i aligned: the
                                // description, designation and name of the same item. No image is
                                // collected, and the lists are not cleared here, so repeat
                                // deliveries append.
                                tab.testimonialNames.add(((ContentItem) response.getContent().get(sub)).getDescription());
                                tab.testimonialTitles.add(((ContentItem) response.getContent().get(sub)).getDesignation());
                                tab.testimonialAuthors.add(((ContentItem) response.getContent().get(sub)).getName());
                            }
                        }

                        // Only testimonialAdapter is refreshed, since only its lists changed.
                        tab.testimonialAdapter.notifyDataSetChanged();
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
