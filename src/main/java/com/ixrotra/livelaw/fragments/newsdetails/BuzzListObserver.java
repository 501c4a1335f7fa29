/*
 * Turns each BuzzListResponse it receives into rows in the fragment's llBuzz layout. It has two
 * modes, chosen by fragment.isLoaded. When isLoaded is false, new items go to the front of tagList
 * and their rows go in at the top, stopping at the first item already shown. When isLoaded is
 * true, the page is appended after the trailing load-more row is removed. relatedList holds only
 * this emission's additions and drives the row inflation, and the code assumes llBuzz holds one
 * row per tagList entry in the same order, followed by at most one load-more row. Afterwards it
 * may add a load-more row that carries lastId, then resets isLoaded and updates the optional
 * footerView.
 */
package com.ixrotra.livelaw.fragments.newsdetails;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.network.models.Buzz;
import com.ixrotra.livelaw.network.response.BuzzListResponse;
import com.ixrotra.livelaw.utils.CustomTextView;

import helpers.ViewInflater;

import app.core.DateUtils;
import app.core.HtmlImageGetter;
import app.newsdetails.NewsDetailsLoadMoreClickListener;

import java.text.SimpleDateFormat;
import java.util.Iterator;

public final class BuzzListObserver implements Observer {
  public final String lastId;
  public final NewsDetailsFragment fragment;
  public final View footerView;

  public BuzzListObserver(NewsDetailsFragment fragment, String str, View view) {
    this.fragment = fragment;
    this.lastId = str;
    this.footerView = view;
  }

  @Override
  public final void onChanged(Object obj) {
    Iterator it;
    int i;
    BuzzListResponse buzzListResponse = (BuzzListResponse) obj;
    NewsDetailsFragment fragment = this.fragment;
    // Cleared first so relatedList holds only this emission's additions; on a throwable or error
    // response it stays empty and no rows are drawn.
    fragment.relatedList.clear();
    if (!(buzzListResponse.isThrowable() || buzzListResponse.isError())) {
      if (!buzzListResponse.getBuzz().isEmpty()) {
        if (!fragment.isLoaded) {
          i = 0;
          // Example: tagList [A,B,C] and response [X,Y,A,Z]. X goes to index 0 and Y to index 1,
          // then A is found among the old entries and stops the loop, so Z is never added.
          for (Buzz buzz : buzzListResponse.getBuzz()) {
            // Stop at the first item already present among the top 20 shown
            boolean isExists = false;
            if (!fragment.tagList.isEmpty()) {
              // Only the first 20 entries of tagList that were shown before this loop are
              // compared, skipping items this loop has just inserted.
              int min = Math.min(fragment.tagList.size(), i + 20);
              for (int j = i; j < min; j++) {
                if (((Buzz) fragment.tagList.get(j)).getId().equalsIgnoreCase(buzz.getId())) {
                  isExists = true;
                  break;
                }
              }
            }
            if (!isExists) {
              fragment.relatedList.add(buzz);
              fragment.tagList.add(i, buzz);
              i++;
            } else {
              break;
            }
          }
        } else {
          // Must run before tagList grows, because the load-more row is expected at index
          // tagList.size(), right after the buzz rows.
          fragment.llBuzz.removeViewAt(fragment.tagList.size());
          i = 0;
          for (Buzz buzz : buzzListResponse.getBuzz()) {
            // Only the first five items of a page get the duplicate check; later items are
            // appended unconditionally.
            if (i < 5) {
              // Skip items duplicating one of the last five shown
              boolean isExists = false;
              // progressIntervalMs serves as a size threshold here; this method sets it to 4
              // before returning.
              if (fragment.tagList.size() >= fragment.progressIntervalMs) {
                int nCheck = fragment.tagList.size() - 1;
                int j = nCheck;
                while (j > nCheck - 5) {
                  if (((Buzz) fragment.tagList.get(j)).getId().equalsIgnoreCase(buzz.getId())) {
                    isExists = true;
                    break;
                  }
                  j--;
                }
              }
              if (!isExists) {
                fragment.tagList.add(buzz);
                fragment.relatedList.add(buzz);
              }
            } else {
              fragment.tagList.add(buzz);
              fragment.relatedList.add(buzz);
            }

            i++;
          }
        }
        // scrollY is reset only when a successful, non-empty page arrives.
        fragment.scrollY = 0;
      } else if (fragment.isLoaded) {
        // An empty page in load-more mode still drops the load-more row, and none is re-added
        // because relatedList stays empty.
        fragment.llBuzz.removeViewAt(fragment.tagList.size());
      }
    }
    it = fragment.relatedList.iterator();
    while (it.hasNext()) {
      Buzz buzz = (Buzz) it.next();
      // attachToRoot is false, so the row's position is decided by the addView call below.
      View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.buzz_list_row, fragment.llBuzz, false);
      CustomTextView title = (CustomTextView) view.findViewById(R.id.common_row_title);
      TextView dateTime = (CustomTextView) view.findViewById(R.id.common_row_date_time);
      String story = buzz.getStory();
      SimpleDateFormat format = DateUtils.serverDateFormat;
      Html.ImageGetter imageGetter = new HtmlImageGetter(title);
      title.setText(Html.fromHtml(story, 0, imageGetter, null));
      title.setMovementMethod(LinkMovementMethod.getInstance());
      dateTime.setText(DateUtils.formatTimeDateYear(buzz.getDateCreated()));
      if (fragment.isLoaded) {
        fragment.llBuzz.addView(view);
      } else {
        // relatedList order matches the indexes the prepend loop used in tagList, so the i-th new
        // item's row lands at position i.
        fragment.llBuzz.addView(view, fragment.relatedList.indexOf(buzz));
      }
    }
    // A page of 20 or more new items gets a load-more row at the end unless one is already there.
    // A later load-more call removes this row by index.
    if (fragment.relatedList.size() >= 20 && fragment.llBuzz.getChildCount() == fragment.tagList.size()) {
      View lastLoadMoreView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.news_list_last_load_row, fragment.llBuzz, false);
      lastLoadMoreView.setOnClickListener(new NewsDetailsLoadMoreClickListener(fragment, this.lastId));
      fragment.llBuzz.addView(lastLoadMoreView);
    }
    fragment.progressIntervalMs = 4;
    if (fragment.isLoaded) {
      // progressUpdater is re-posted 30 seconds later only after a load-more pass; this read of
      // isLoaded must stay before the reset below.
      fragment.handler.postDelayed(fragment.progressUpdater, (long) 30000);
    }
    fragment.isLoaded = false;
    // footerView is optional and comes from the constructor; when it is null, only llBuzz is
    // updated.
    if (footerView != null) {
      ViewInflater.setVisibilities(footerView, R.id.load_more_progress, 4, R.id.tv_load_more, 0);
    }
  }
}
