/*
 * Reacts to a new sort choice on the search screen. A choice whose name contains "date" opens the
 * date-range picker, seeded with the current range, and hands the result to DateRangeCallback. Any
 * other choice clears the range and its label, and reruns the search and header only when the
 * search box holds text.
 */
package com.ixrotra.livelaw.activities.search;

import android.view.View;
import android.widget.AdapterView;

import com.ixrotra.livelaw.R;

import app.core.AppUtils;

public final class SortSpinnerListener implements AdapterView.OnItemSelectedListener {

    final SearchActivity activity;

    public SortSpinnerListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // The position is read back from the spinner itself and indexes the same sort_types array;
        // lowercasing first means "Date" and "date" both match.
        String currentSort = activity.getResources().getStringArray(R.array.sort_types)[activity.searchFilter.getSelectedItemPosition()];
        if (currentSort.toLowerCase().contains("date"))
            AppUtils.showDateRangePicker(activity, activity.fromDate, activity.toDate, new DateRangeCallback(this));
        else {
            if (!activity.searchView.getQuery().toString().isEmpty()) {
                activity.dateRangeLabel="";
                activity.fromDate = activity.toDate = null;
                SearchActivity.restartSearch(activity);
                SearchActivity.showQueryHeader(activity);
            }else {
                activity.dateRangeLabel = "";
                // With no text to search, the range is still cleared so that a later search starts
                // without one.
                activity.fromDate = activity.toDate = null;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }
}
