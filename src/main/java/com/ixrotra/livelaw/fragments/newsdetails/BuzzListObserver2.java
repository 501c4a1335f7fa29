/*
 * Merges each page of buzz items from a BuzzListResponse into the tab's tagList and shows the
 * newly accepted items as rows in llBuzz. When the tab's isLoaded flag is false, items are
 * prepended. When it is true, the trailing load-more row is removed and items are appended. Either
 * way, the accepted items are collected in relatedList, which is cleared first and then inflated
 * into rows. llBuzz is kept as one row per tagList entry in the same order, optionally followed by
 * one load-more row. Afterwards isLoaded is cleared and the passed-in progress view is reset.
 */
package com.ixrotra.livelaw.fragments.newsdetails;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.network.models.Buzz;
import com.ixrotra.livelaw.network.response.BuzzListResponse;
import com.ixrotra.livelaw.utils.CustomTextView;

import helpers.ViewInflater;

import java.util.ArrayList;

import app.newsdetails.TabLoadMoreClickListener;

import app.core.DateUtils;
import app.core.HtmlImageGetter;

public final class BuzzListObserver2 implements Observer {
    /**
     * Handed to TabLoadMoreClickListener whenever a load-more row is created.
     */
    public final String endpoint;
    /**
     * May be null, in which case the visibility reset at the end of onChanged is skipped.
     */
    public final View progressView;
    public final NewsDetailsFragmentTab tab;

    public BuzzListObserver2(NewsDetailsFragmentTab newsDetailsFragmentTab, String str, View view) {
        this.tab = newsDetailsFragmentTab;
        this.endpoint = str;
        this.progressView = view;
    }

    @Override
    public final void onChanged(Object obj) {
        int i;
        BuzzListResponse buzzListResponse = (BuzzListResponse) obj;
        NewsDetailsFragmentTab newsDetailsFragmentTab = this.tab;
        // Cleared on every response, so only items accepted from this response get rows. An error
        // or throwable leaves relatedList empty and tagList and its rows untouched.
        newsDetailsFragmentTab.relatedList.clear();
        if (!buzzListResponse.isThrowable() && !buzzListResponse.isError()) {
            if (!buzzListResponse.getBuzz().isEmpty()) {
                if (!newsDetailsFragmentTab.isLoaded) {
                    // Prepend new items until one already among the newest 20 is reached
                    i = 0;
                    // Example: tagList [A,B,C] with incoming [X,Y,B,Z]. X is not in A..C, so
                    // tagList becomes [X,A,B,C] and i=1. Y is compared with indices 1..3, is not
                    // found, and is inserted at 1, giving [X,Y,A,B,C]. B is found among indices
                    // 2..4, so the loop stops and Z is dropped. relatedList is [X,Y].
                    for (Buzz item : buzzListResponse.getBuzz()) {
                        boolean isDuplicate = false;
                        if (!newsDetailsFragmentTab.tagList.isEmpty()) {
                            // Only the first 20 entries stored before this loop are compared. If
                            // the second incoming item is among them, only the first is prepended.
                            int min = Math.min(newsDetailsFragmentTab.tagList.size(), i + 20);
                            int index = i;
                            while (true) {
                                if (index >= min) {
                                    break;
                                } else if (((Buzz) newsDetailsFragmentTab.tagList.get(index)).getId().equalsIgnoreCase(item.getId())) {
                                    isDuplicate = true;
                                    break;
                                } else {
                                    index++;
                                }
                            }
                        }
                        if (isDuplicate) {
                            break;
                        }
                        newsDetailsFragmentTab.relatedList.add(item);
                        // Inserting at i keeps the new items in response order above the older
                        // ones and shifts the stored entries to index i onward, which the
                        // comparison window above depends on.
                        newsDetailsFragmentTab.tagList.add(i, item);
                        i++;
                    }
                } else {
                    // Appending a page: drop the load-more row and skip items overlapping the last 5
                    newsDetailsFragmentTab.llBuzz.removeViewAt(newsDetailsFragmentTab.tagList.size());
                    i = 0;
                    for (Buzz item : buzzListResponse.getBuzz()) {
                        if (i < 5) {
                            boolean isDuplicate = false;
                            // The overlap check runs only once tagList holds at least
                            // progressIntervalMs entries, and onChanged sets that value to 4 at
                            // its end.
                            if (newsDetailsFragmentTab.tagList.size() >= newsDetailsFragmentTab.progressIntervalMs) {
                                // Walks back over the five newest entries at the time of each
                                // check, including items appended earlier in this loop. Example:
                                // tagList ending F,G,H,I,J with incoming [J,K]. J matches and is
                                // skipped, and K is compared with F..J and appended. From the
                                // sixth incoming item on, items are appended unchecked.
                                int index = newsDetailsFragmentTab.tagList.size() - 1;
                                while (true) {
                                    if (index <= newsDetailsFragmentTab.tagList.size() - 1 - 5) {
                                        break;
                                    } else if (((Buzz) newsDetailsFragmentTab.tagList.get(index)).getId().equalsIgnoreCase(item.getId())) {
                                        isDuplicate = true;
                                        break;
                                    } else {
                                        index--;
                                    }
                                }
                            }
                            if (!isDuplicate) {
                                newsDetailsFragmentTab.tagList.add(item);
                                newsDetailsFragmentTab.relatedList.add(item);
                            }
                        } else {
                            newsDetailsFragmentTab.tagList.add(item);
                            newsDetailsFragmentTab.relatedList.add(item);
                        }
                        i++;
                    }
                }
                newsDetailsFragmentTab.scrollY = 0;
            } else if (newsDetailsFragmentTab.isLoaded) {
                newsDetailsFragmentTab.llBuzz.removeViewAt(newsDetailsFragmentTab.tagList.size());
            }
        }
        ArrayList<Buzz> arrayList = newsDetailsFragmentTab.relatedList;
        for (Buzz buzz : arrayList) {
            // attachToRoot is false because the row is added to llBuzz below, by index or at the
            // end.
            View inflate = LayoutInflater.from(newsDetailsFragmentTab.getActivity()).inflate(R.layout.buzz_list_row, newsDetailsFragmentTab.llBuzz, false);
            CustomTextView customTextView = (CustomTextView) inflate.findViewById(R.id.common_row_title);
            CustomTextView customTextView2 = (CustomTextView) inflate.findViewById(R.id.common_row_date_time);
            // Story HTML is parsed in legacy mode (flag 0) with an image getter bound to this
            // view, and the next line makes its links clickable.
            customTextView.setText(Html.fromHtml(buzz.getStory(), 0, new HtmlImageGetter(customTextView), (Html.TagHandler) null));
            customTextView.setMovementMethod(LinkMovementMethod.getInstance());
            customTextView2.setText(DateUtils.formatTimeDateYear(buzz.getDateCreated()));
            if (newsDetailsFragmentTab.isLoaded) {
                newsDetailsFragmentTab.llBuzz.addView(inflate);
            } else {
                // In prepend mode an item's position in relatedList equals its new position in
                // tagList, so its row lands at the matching index above the older rows.
                newsDetailsFragmentTab.llBuzz.addView(inflate, arrayList.indexOf(buzz));
            }
        }
        // A load-more row is added only when this response produced 20 or more rows and none is
        // there yet.
        if (arrayList.size() >= 20 && newsDetailsFragmentTab.llBuzz.getChildCount() == newsDetailsFragmentTab.tagList.size()) {
            View inflate2 = LayoutInflater.from(newsDetailsFragmentTab.getActivity()).inflate(R.layout.news_list_last_load_row, newsDetailsFragmentTab.llBuzz, false);
            inflate2.setOnClickListener(new TabLoadMoreClickListener(newsDetailsFragmentTab, this.endpoint));
            newsDetailsFragmentTab.llBuzz.addView(inflate2);
        }
        // Threshold read by the append overlap check on later pages.
        newsDetailsFragmentTab.progressIntervalMs = 4;
        if (newsDetailsFragmentTab.isLoaded) {
            // Reschedules progressUpdater 30000 ms later only after an append response, including
            // an empty or failed one.
            newsDetailsFragmentTab.handler.postDelayed(newsDetailsFragmentTab.progressUpdater, 30000);
        }
        // Clearing the flag makes the next response prepend unless isLoaded is set again.
        newsDetailsFragmentTab.isLoaded = false;
        View view = this.progressView;
        if (view != null) {
            // Passes INVISIBLE (4) for the load-more progress view and VISIBLE (0) for its label.
            ViewInflater.setViewVisibilities(view, R.id.load_more_progress, 4, R.id.tv_load_more, 0);
        }
    }
}
