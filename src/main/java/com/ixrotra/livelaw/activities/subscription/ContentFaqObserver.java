/*
 * Turns each content response delivered to SubscriptionPlansActivity into question and answer
 * pairs and switches the screen between the plans view and the no-network view. It writes directly
 * into the activity's faqQuestions and faqAnswers lists and into its adapters and views. Every
 * branch ends by hiding the progress bar.
 */
package com.ixrotra.livelaw.activities.subscription;

import android.view.View;

import androidx.lifecycle.Observer;

import com.ixrotra.livelaw.network.response.ContentFooterResponse;
import com.ixrotra.livelaw.network.response.ContentItem;

import app.core.AppUtils;

// Collects the questions and answers of content items that have an answer.
public final class ContentFaqObserver implements Observer {
    public final SubscriptionPlansActivity activity;
    public ContentFaqObserver(SubscriptionPlansActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {

            // The cast expects a ContentFooterResponse; any other delivered type throws
            // ClassCastException here.
            ContentFooterResponse response = (ContentFooterResponse)value;
            String errorMessage;
            // On a throwable response the plans view is hidden as well, and then the no-network
            // view and retry text are shown.
            if (response.isThrowable()) {
                activity.allPlansView.setVisibility(View.GONE);
                activity.manageNoNetView(activity.noInternetView);
                activity.noInternetView.setVisibility(View.VISIBLE);
                activity.noNetRetry.setVisibility(View.VISIBLE);
            } else {
                if (!response.isError() && response.getErrorCodeResponse() == null) {
                    if (response.getContent() != null) {
                        int sub;

                        // An empty list leaves every view as it was; only the progress bar
                        // changes.
                        if (!response.getContent().isEmpty()) {
                            for (sub = 0; sub < response.getContent().size(); ++sub) {
                                // An item is kept only when its answers are non-null and
                                // non-empty, and its questions are copied unchecked. With item A
                                // having an answer and item B an empty one, only A's pair is
                                // added.
                                if (((ContentItem) response.getContent().get(sub)).getAnswers() != null &&
                                        !((ContentItem) response.getContent().get(sub)).getAnswers().isEmpty()) {
                                    // Questions and answers are appended in pairs, so both lists
                                    // stay the same length and aligned by index.
                                    activity.faqQuestions.add(((ContentItem) response.getContent().get(sub)).getQuestions());
                                    activity.faqAnswers.add(((ContentItem) response.getContent().get(sub)).getAnswers());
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
                    // In the error branch the server message is shown as a toast and the plans
                    // view is hidden before the no-network view appears.
                    errorMessage = response.getErrorMessage();
                    AppUtils.showToast(activity, errorMessage);
                    activity.allPlansView.setVisibility(View.GONE);
                    activity.manageNoNetView(activity.noInternetView);
                    activity.noInternetView.setVisibility(View.VISIBLE);
                    activity.noNetRetry.setVisibility(View.VISIBLE);
                }
            }
            activity.progressBar.setVisibility(View.GONE);

    }
}
