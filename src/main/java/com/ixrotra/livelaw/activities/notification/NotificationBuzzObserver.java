/*
 * Merges a page of buzz items from a network response into the activity's buzz list and its row
 * container, then draws rows for just the items it added. The activity's isBuzzLoaded flag picks
 * the mode: false puts newer items above the current list, and true appends older items after a
 * load-more tap. The observer shares buzzList, buzzItems, llBuzz, buzzPageSize and isBuzzLoaded
 * with the activity. Each call ends with isBuzzLoaded false and buzzPageSize at 4, so a later call
 * merges at the top unless the flag is set again.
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

import app.news.ui.LoadMoreClickListener;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.network.models.Buzz;
import com.ixrotra.livelaw.network.response.BuzzListResponse;
import com.ixrotra.livelaw.utils.CustomTextView;

public final class NotificationBuzzObserver implements Observer<BuzzListResponse> {
    public final NotificationNewsActivity activity;
    public final String requestKey;
    /**
     * The load-more row whose tap started this request, or null; after any response its spinner is
     * swapped back for its label.
     */
    public final View loadMoreView;

    public NotificationBuzzObserver(NotificationNewsActivity notificationNewsActivity, String requestKey, View view) {
        this.activity = notificationNewsActivity;
        this.requestKey = requestKey;
        this.loadMoreView = view;
    }

    @Override
    public final void onChanged(BuzzListResponse buzzListResponse) {
        BuzzListResponse response = buzzListResponse;
        // buzzItems holds only what this call adds, so the render loop below draws just those
        // rows; on a throwable or error response it stays empty and no rows are drawn.
        this.activity.buzzItems.clear();
        if (!response.isThrowable() && !response.isError()) {
            if (response.getBuzz().isEmpty()) {
                if (this.activity.isBuzzLoaded) {
                    // An empty page in append mode means there is nothing older, so the load-more
                    // row is removed; it sits right after the list rows, at index buzzList.size().
                    this.activity.llBuzz.removeViewAt(this.activity.buzzList.size());
                }
            } else {
                // Example: buzzList is [A, B, C] and the response is [X, Y, B, Z]. X goes to index
                // 0 and Y to index 1. B is then found among indices 2 to 4, which stops the loop,
                // so Z is dropped and the list becomes [X, Y, A, B, C].
                if (!this.activity.isBuzzLoaded) {
                    // New items go to the top until one that is already listed is reached
                    int insertIndex = 0;
                    for (Buzz buzz : response.getBuzz()) {
                        boolean found = false;
                        if (!this.activity.buzzList.isEmpty()) {
                            // Only the first 20 items listed before this loop are compared. The
                            // first incoming item already shown stops the merge, so items after it
                            // are dropped.
                            int n = Math.min(this.activity.buzzList.size(), insertIndex + 20);
                            for (int i = insertIndex; i < n; ++i) {
                                if (!this.activity.buzzList.get(i).getId().equalsIgnoreCase(buzz.getId())) continue;
                                found = true;
                                break;
                            }
                        }
                        if (found) break;
                        this.activity.buzzItems.add(buzz);
                        this.activity.buzzList.add(insertIndex, buzz);
                        ++insertIndex;
                    }
                } else {
                    // Older items are appended; the first five are checked against the tail for duplicates
                    this.activity.llBuzz.removeViewAt(this.activity.buzzList.size());
                    int count = 0;
                    for (Buzz buzz : response.getBuzz()) {
                        if (count < 5) {
                            boolean duplicate = false;
                            // The tail check runs only when the list holds at least buzzPageSize
                            // items. Appended items join the tail, so an item added earlier from
                            // this same page is compared as well. Example: with 30 listed items,
                            // indices 29 down to 25 are checked.
                            if (this.activity.buzzList.size() >= this.activity.buzzPageSize) {
                                int last = this.activity.buzzList.size() - 1;
                                for (int i = last; i > last - 5; --i) {
                                    if (!this.activity.buzzList.get(i).getId().equalsIgnoreCase(buzz.getId())) continue;
                                    duplicate = true;
                                    break;
                                }
                            }
                            if (!duplicate) {
                                this.activity.buzzList.add(buzz);
                                this.activity.buzzItems.add(buzz);
                            }
                        } else {
                            this.activity.buzzList.add(buzz);
                            this.activity.buzzItems.add(buzz);
                        }
                        ++count;
                    }
                }
                // buzzOffset is reset to zero after any successful non-empty page, in either mode.
                this.activity.buzzOffset = 0;
            }
        }
        for (Buzz buzz : this.activity.buzzItems) {
            View row = LayoutInflater.from(this.activity.activityContext).inflate(R.layout.buzz_list_row, this.activity.llBuzz, false);
            CustomTextView tvTitle = row.findViewById(R.id.common_row_title);
            CustomTextView tvTimestamp = row.findViewById(R.id.common_row_date_time);
            // Html.fromHtml asks the HtmlImageGetter, bound to the title view, for each inline
            // image; LinkMovementMethod then makes the story's links tappable.
            CharSequence storyText = Html.fromHtml(buzz.getStory(), 0, new HtmlImageGetter(tvTitle), null);
            tvTitle.setText(storyText);
            tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
            String dateCreated = buzz.getDateCreated();
            tvTimestamp.setText(DateUtils.formatTimeDateYear(dateCreated));
            // In append mode rows go to the end. In prepend mode each row goes to its index in
            // buzzItems, which matches its index in buzzList because new items were inserted in
            // order from index 0.
            if (this.activity.isBuzzLoaded) {
                this.activity.llBuzz.addView(row);
            } else {
                this.activity.llBuzz.addView(row, this.activity.buzzItems.indexOf(buzz));
            }
        }
        // A load-more row is added only when this response added 20 or more items and none is
        // there yet.
        if (this.activity.buzzItems.size() >= 20 && this.activity.llBuzz.getChildCount() == this.activity.buzzList.size()) {
            // A child count equal to buzzList.size() means every child is a list row, so no
            // load-more row is present yet. The new row's listener gets the activity and
            // requestKey.
            View loadMoreView = LayoutInflater.from(this.activity.activityContext).inflate(R.layout.news_list_last_load_row, this.activity.llBuzz, false);
            loadMoreView.setOnClickListener(new LoadMoreClickListener(this.activity, this.requestKey));
            this.activity.llBuzz.addView(loadMoreView);
        }
        // From now on, the tail duplicate check in append mode applies once the list holds four or
        // more items.
        this.activity.buzzPageSize = 4;
        // The buzz runnable is posted to run 30 seconds later only after an append-mode response;
        // prepend-mode calls do not post it here.
        if (this.activity.isBuzzLoaded) {
            this.activity.handler.postDelayed(this.activity.buzzRunnable, (long) 30000);
        }
        // Cleared so the next response is merged at the top unless the flag is set again
        // beforehand.
        this.activity.isBuzzLoaded = false;
        // The spinner is hidden and the label restored whether the request succeeded or failed.
        if (this.loadMoreView != null) {
            View loadMoreRow = this.loadMoreView;
            ProgressBar progressBar = loadMoreRow.findViewById(R.id.load_more_progress);
            progressBar.setVisibility(View.INVISIBLE);
            TextView tvLoadMore = loadMoreRow.findViewById(R.id.tv_load_more);
            tvLoadMore.setVisibility(View.VISIBLE);
        }
    }
}
