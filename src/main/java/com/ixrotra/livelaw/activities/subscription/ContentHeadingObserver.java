/*
 * Turns each content response delivered to SubscriptionPlansActivity into headings for
 * subscriptionList and switches between the plans view and the no-network view. It shares the
 * activity's lists, adapters and views with the other content observers. Every branch ends by
 * hiding the progress bar.
 */
package com.ixrotra.livelaw.activities.subscription;

import android.view.View;

import androidx.lifecycle.Observer;

import com.ixrotra.livelaw.network.response.ContentFooterResponse;
import com.ixrotra.livelaw.network.response.ContentItem;

import app.core.AppUtils;

// Collects the headings of content items that have an app lite URL.
public final class ContentHeadingObserver implements Observer {
    public final SubscriptionPlansActivity activity;
    public ContentHeadingObserver(SubscriptionPlansActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {

            ContentFooterResponse response = (ContentFooterResponse)value;
            String errorMessage;
            // A throwable response shows the no-network view without changing the visibility of
            // allPlansView.
            if (response.isThrowable()) {
                activity.manageNoNetView(activity.noInternetView);
                activity.noInternetView.setVisibility(View.VISIBLE);
                activity.noNetRetry.setVisibility(View.VISIBLE);
            } else {
                // The success path requires isError to be false and the error code response to be
                // null; otherwise the error toast branch runs.
                if (!response.isError() && response.getErrorCodeResponse() == null) {
                    if (response.getContent() != null) {
                        int sub;

                        if (!response.getContent().isEmpty()) {

                            for (sub = 0; sub < response.getContent().size(); ++sub) {
                                // The app lite URL decides inclusion, but the heading is what gets
                                // stored. An item with a non-empty URL contributes its heading,
                                // and an item with an empty URL contributes nothing.
                                if (!((ContentItem) response.getContent().get(sub)).getAppLiteUrl().isEmpty()) {
                                    activity.subscriptionList.add(((ContentItem) response.getContent().get(sub)).getHeading());
                                }
                            }

                            // All three adapters are refreshed after appending. subscriptionList
                            // is not cleared here, so repeated deliveries append again.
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
