/*
 * Receives the range chosen in the date-range dialog opened by SortSpinnerListener. When a query
 * is present, it stores both ends on the SearchActivity, reruns the search from page 0 and redraws
 * the header with the range label. With no query, the sort spinner moves back to position 0;
 * cancelling changes nothing.
 */
package com.ixrotra.livelaw.activities.search;

import app.core.ResultCallback;

public final class DateRangeCallback implements ResultCallback {

    final SortSpinnerListener spinnerListener;

    public DateRangeCallback(SortSpinnerListener spinnerListener) {
        this.spinnerListener = spinnerListener;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onSuccess(String selectedDays,String dateRangeLabel) {
        if (!spinnerListener.activity.searchView.getQuery().toString().isEmpty()) {
            // selectedDays must hold two parts joined by " -- ": the first becomes fromDate and
            // the second toDate.
            String[] dateRange = selectedDays.split(" -- ");
            spinnerListener.activity.fromDate = dateRange[0];
            spinnerListener.activity.toDate = dateRange[1];
            SearchActivity.restartSearch(spinnerListener.activity);
            spinnerListener.activity.dateRangeLabel = dateRangeLabel;
            SearchActivity.showQueryHeader(spinnerListener.activity);
        }else{
            spinnerListener.activity.searchFilter.setSelection(0);
        }
    }
}
