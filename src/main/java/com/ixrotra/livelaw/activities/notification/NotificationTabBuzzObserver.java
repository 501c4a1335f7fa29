/*
 * Merges a page of buzz items into the tab screen's buzzComments list and its row container, then
 * draws rows for just the items this response added. The screen's isBuzzLoaded flag picks the
 * mode: false puts newer items above the current list, and true appends older items after a
 * load-more tap. The observer shares buzzComments, buzzItems, llBuzz, buzzPageSize and
 * isBuzzLoaded with the screen. Each call ends with the flag false and buzzPageSize at 4.
 */
package com.ixrotra.livelaw.activities.notification;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.core.DateUtils;
import app.core.HtmlImageGetter;

import app.news.ui.LoadMoreClickListener2;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.network.models.Buzz;
import com.ixrotra.livelaw.network.response.BuzzListResponse;
import com.ixrotra.livelaw.utils.CustomTextView;

public final class NotificationTabBuzzObserver implements Observer<BuzzListResponse> {
    public final NotificationNewsActivityTab tab;
    public final String requestKey;
    /**
     * The load-more row that started this request, or null; its spinner is swapped back for its
     * label after any response.
     */
    public final View loadMoreView;

    public NotificationTabBuzzObserver(NotificationNewsActivityTab notificationNewsActivityTab, String requestKey, View view) {
        this.tab = notificationNewsActivityTab;
        this.requestKey = requestKey;
        this.loadMoreView = view;
    }

    @Override
    public final void onChanged(BuzzListResponse buzzListResponse) {
        BuzzListResponse response = buzzListResponse;
        // buzzItems collects only this call's additions, so a throwable or error response draws no
        // rows.
        this.tab.buzzItems.clear();
        if (!response.isThrowable() && !response.isError()) {
            if (response.getBuzz().isEmpty()) {
                if (this.tab.isBuzzLoaded) {
                    // An empty page in append mode means there is nothing older, so the load-more
                    // row is removed; it sits at index buzzComments.size(), right after the list
                    // rows.
                    this.tab.llBuzz.removeViewAt(this.tab.buzzComments.size());
                }
            } else {
                // Example: with buzzComments [A, B, C] and a response [X, Y, B, Z], X goes to
                // index 0 and Y to index 1. B is then found among indices 2 to 4, so Z is dropped
                // and the list becomes [X, Y, A, B, C].
                if (!this.tab.isBuzzLoaded) {
                    // New items go to the top until one that is already listed is reached
                    int insertIndex = 0;
                    for (Buzz buzz : response.getBuzz()) {
                        boolean found = false;
                        if (!this.tab.buzzComments.isEmpty()) {
                            // Only the first 20 items listed before this loop are compared. The
                            // first incoming item already shown stops the merge and drops the rest.
                            int n = Math.min(this.tab.buzzComments.size(), insertIndex + 20);
                            for (int i = insertIndex; i < n; ++i) {
                                if (!this.tab.buzzComments.get(i).getId().equalsIgnoreCase(buzz.getId())) continue;
                                found = true;
                                break;
                            }
                        }
                        if (found) break;
                        this.tab.buzzItems.add(buzz);
                        this.tab.buzzComments.add(insertIndex, buzz);
                        ++insertIndex;
                    }
                } else {
                    // Older items are appended; the first five are checked against the tail for duplicates
                    this.tab.llBuzz.removeViewAt(this.tab.buzzComments.size());
                    int count = 0;
                    for (Buzz buzz : response.getBuzz()) {
                        if (count < 5) {
                            boolean duplicate = false;
                            // The tail check runs only when the list holds at least buzzPageSize
                            // items, and it includes items just appended from this page. Example:
                            // with 30 listed items, indices 29 down to 25 are compared.
                            if (this.tab.buzzComments.size() >= this.tab.buzzPageSize) {
                                int last = this.tab.buzzComments.size() - 1;
                                for (int i = last; i > last - 5; --i) {
                                    if (!this.tab.buzzComments.get(i).getId().equalsIgnoreCase(buzz.getId())) continue;
                                    duplicate = true;
                                    break;
                                }
                            }
                            if (!duplicate) {
                                this.tab.buzzComments.add(buzz);
                                this.tab.buzzItems.add(buzz);
                            }
                        } else {
                            this.tab.buzzComments.add(buzz);
                            this.tab.buzzItems.add(buzz);
                        }
                        ++count;
                    }
                }
                // buzzOffset is reset to zero after any successful non-empty page, in either mode.
                this.tab.buzzOffset = 0;
            }
        }
        for (Buzz buzz : this.tab.buzzItems) {
            View row = LayoutInflater.from(this.tab.activityContext).inflate(R.layout.buzz_list_row, this.tab.llBuzz, false);
            CustomTextView tvTitle = (CustomTextView)row.findViewById(R.id.common_row_title);
            CustomTextView tvTimestamp = (CustomTextView)row.findViewById(R.id.common_row_date_time);
            // Html.fromHtml gets inline images from the HtmlImageGetter bound to the title view;
            // LinkMovementMethod then makes the story's links tappable.
            CharSequence storyText = Html.fromHtml(buzz.getStory(), 0, new HtmlImageGetter(tvTitle), null);
            tvTitle.setText(storyText);
            tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
            String dateCreated = buzz.getDateCreated();
            tvTimestamp.setText(DateUtils.formatTimeDateYear(dateCreated));
            // Prepend-mode rows go to their index in buzzItems, which matches their index in
            // buzzComments because they were inserted in order from index 0.
            if (this.tab.isBuzzLoaded) {
                this.tab.llBuzz.addView(row);
            } else {
                this.tab.llBuzz.addView(row, this.tab.buzzItems.indexOf(buzz));
            }
        }
        // The load-more row returns only when this response added 20 or more items and none is
        // there yet.
        if (this.tab.buzzItems.size() >= 20 && this.tab.llBuzz.getChildCount() == this.tab.buzzComments.size()) {
            // A child count equal to buzzComments.size() means no load-more row is present. Its
            // listener gets the tab and requestKey.
            View loadMoreView = LayoutInflater.from(this.tab.activityContext).inflate(R.layout.news_list_last_load_row, this.tab.llBuzz, false);
            loadMoreView.setOnClickListener(new LoadMoreClickListener2(this.tab, this.requestKey));
            this.tab.llBuzz.addView(loadMoreView);
        }
        // From now on, the append-mode duplicate check applies once four or more items are listed.
        this.tab.buzzPageSize = 4;
        // The buzz runnable is posted to run 30 seconds later only after an append-mode response.
        if (this.tab.isBuzzLoaded) {
            this.tab.handler.postDelayed(this.tab.buzzRunnable, (long)30000);
        }
        this.tab.isBuzzLoaded = false;
        // The spinner is hidden and the label restored whether the request succeeded or failed.
        if (this.loadMoreView != null) {
            View loadMoreRow = this.loadMoreView;
            ProgressBar progressBar = (ProgressBar)loadMoreRow.findViewById(R.id.load_more_progress);
            progressBar.setVisibility(View.INVISIBLE);
            TextView tvLoadMore = (TextView)loadMoreRow.findViewById(R.id.tv_load_more);
            tvLoadMore.setVisibility(View.VISIBLE);
        }
    }
}
