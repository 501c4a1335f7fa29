/*
 * Turns each content response delivered to SubscriptionPlansActivity into testimonial entries and
 * switches the screen between the plans view and the no-network view. It writes straight into the
 * activity's public lists, adapters and views, so those must exist before the first delivery.
 * Every branch ends by hiding the progress bar.
 */
package com.ixrotra.livelaw.activities.subscription;

import android.view.View;

import androidx.lifecycle.Observer;

import com.ixrotra.livelaw.network.response.ContentFooterResponse;
import com.ixrotra.livelaw.network.response.ContentItem;

import app.core.AppUtils;

// Collects the testimonial details of content items that have a description.
public final class ContentDetailsObserver implements Observer {
    public final SubscriptionPlansActivity activity;
    public ContentDetailsObserver(SubscriptionPlansActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {

            ContentFooterResponse response = (ContentFooterResponse)value;
            String errorMessage;
            // A throwable response takes precedence over the error flags. No toast is shown; only
            // the no-network view and its retry text appear.
            if (response.isThrowable()) {
                activity.manageNoNetView(activity.noInternetView);
                activity.noInternetView.setVisibility(View.VISIBLE);
                activity.noNetRetry.setVisibility(View.VISIBLE);
            } else {
                // Success needs isError to be false and no error code response. Either one alone
                // sends control to the toast branch.
                if (!response.isError() && response.getErrorCodeResponse() == null) {
                    if (response.getContent() != null) {
                        int sub;

                        // A non-null but empty list changes no view, so the screen keeps its
                        // previous state apart from the hidden progress bar.
                        if (!response.getContent().isEmpty()) {

                            for (sub = 0; sub < response.getContent().size(); ++sub) {
                                // Only a non-null, non-empty description admits an item.
                                // Designation, name and image are copied unchecked and may be
                                // null.
                                if (((ContentItem) response.getContent().get(sub)).getDescription() != null &&
                                        !((ContentItem) response.getContent().get(sub)).getDescription().isEmpty()) {
                                    // The four lists grow in step, so index i refers to the same
                                    // item in each. With three items where only the second has a
                                    // description, each list gains one entry. Nothing is cleared,
                                    // so a second delivery appends.
                                    activity.testimonialNames.add(((ContentItem) response.getContent().get(sub)).getDescription());
                                    activity.testimonialTitles.add(((ContentItem) response.getContent().get(sub)).getDesignation());
                                    activity.testimonialAuthors.add(((ContentItem) response.getContent().get(sub)).getName());
                                    activity.testimonialImages.add(((ContentItem) response.getContent().get(sub)).getImage());
                                }
                            }

                            activity.testimonialAdapter.notifyDataSetChanged();
                            activity.faqAdapter.notifyDataSetChanged();
                            activity.subscriptionAdapter.notifyDataSetChanged();
                            activity.allPlansView.setVisibility(View.VISIBLE);
                            activity.noInternetView.setVisibility(View.GONE);
                            activity.noNetRetry.setVisibility(View.GONE);
                        }
                    } else {
                        activity.manageNoNetView(activity.noInternetView);
                        activity.noInternetView.setVisibility(View.VISIBLE);
                        activity.noNetRetry.setVisibility(View.VISIBLE);
                    }
                } else {
                    errorMessage = response.getErrorMessage();
                    AppUtils.showToast(activity, errorMessage);
                    activity.manageNoNetView(activity.noInternetView);
                    activity.noInternetView.setVisibility(View.VISIBLE);
                    activity.noNetRetry.setVisibility(View.VISIBLE);
                }
            }
            activity.progressBar.setVisibility(View.GONE);

    }
}
