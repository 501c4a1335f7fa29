/*
 * Turns each content response delivered to SubscriptionPlansActivityTab into question and answer
 * pairs and switches between the plans view and the no-network view. The tab activity's
 * faqQuestions, faqAnswers, faqAdapter and views are written directly, and the progress bar is
 * hidden on every path.
 */
package com.ixrotra.livelaw.activities.subscription;

import android.view.View;

import androidx.lifecycle.Observer;

import com.ixrotra.livelaw.network.response.ContentFooterResponse;
import com.ixrotra.livelaw.network.response.ContentItem;

import app.core.AppUtils;

// Collects the questions and answers of content items that have an answer.
public final class TabFaqObserver implements Observer {
    public final SubscriptionPlansActivityTab tab;
    public TabFaqObserver(SubscriptionPlansActivityTab tab) {
        this.tab = tab;
    }

    @Override
    public final void onChanged(Object value) {

            ContentFooterResponse response = (ContentFooterResponse)value;
            String errorMessage;
            if (response.isThrowable()) {
                // A throwable response also hides the plans view before the no-network view and
                // retry text are shown.
                tab.allPlansView.setVisibility(View.GONE);
                tab.manageNoNetView(tab.noInternetView);
                tab.noInternetView.setVisibility(View.VISIBLE);
                tab.noNetRetry.setVisibility(View.VISIBLE);
            } else {
                // Both checks must pass: isError must be false and there must be no error code
                // response.
                if (!response.isError() && response.getErrorCodeResponse() == null) {
                    if (response.getContent() != null) {
                        int sub;

                        // An empty list leaves the screen as it was, apart from the progress bar.
                        if (!response.getContent().isEmpty()) {
                            for (sub = 0; sub < response.getContent().size(); ++sub) {
                                // An item is kept only when its answers are non-null and
                                // non-empty. With item A answered "Yes" and item B answered "",
                                // only A's question and answer are appended.
                                if (((ContentItem) response.getContent().get(sub)).getAnswers() != null &&
                                        !((ContentItem) response.getContent().get(sub)).getAnswers().isEmpty()) {
                                    // Appending in pairs keeps faqQuestions and faqAnswers the
                                    // same length and aligned by index.
                                    tab.faqQuestions.add(((ContentItem) response.getContent().get(sub)).getQuestions());
                                    tab.faqAnswers.add(((ContentItem) response.getContent().get(sub)).getAnswers());
                                }
                            }

                            tab.faqAdapter.notifyDataSetChanged();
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
                    // The server's error message is shown as a toast, and then the plans view
                    // gives way to the no-network view.
                    errorMessage = response.getErrorMessage();
                    AppUtils.showToast(tab, errorMessage);
                    tab.allPlansView.setVisibility(View.GONE);
                    tab.manageNoNetView(tab.noInternetView);
                    tab.noInternetView.setVisibility(View.VISIBLE);
                    tab.noNetRetry.setVisibility(View.VISIBLE);
                }
            }
            tab.progressBar.setVisibility(View.GONE);

    }
}
