/*
 * When run, installs the sort spinner's selection listener. A non-date sort clears the stored date
 * range and sets a " by <sort>" label on the application. A date sort opens the range picker,
 * seeded with the current range. A confirmed pick stores its two dates and label, and a cancelled
 * pick moves the spinner back to its first entry.
 */
package ui;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.activities.main.MainActivityTabEnhanced;
import com.ixrotra.livelaw.utils.CustomSpinnerView;

import app.core.AppUtils;
import app.core.ResultCallback;

/**
 * Posted after the search dialog's spinner shows the last sort, so only the user's later choices
 * reach the listener: a "date" choice asks for the date range, any other drops it.
 */
public final class SearchDialogSetupRunnable implements Runnable {
    public final MainActivityTabEnhanced activity;
    public final CustomSpinnerView spinnerView;

    public SearchDialogSetupRunnable(Dialog dialog, SearchView searchView, MainActivityTabEnhanced activity, CustomSpinnerView spinnerView) {
        this.activity = activity;
        this.spinnerView = spinnerView;
    }

    @Override
    public void run() {
        spinnerView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ThisApplication app = ThisApplication.getInstance();
                // position indexes the same R.array.sort_types array the spinner shows, so
                // position 2 reads the third entry.
                String sort = activity.getResources().getStringArray(R.array.sort_types)[position];
                // The test is a lowercased substring match, so any entry whose text contains date
                // in any letter case counts as a date sort.
                if (!sort.toLowerCase().contains("date")) {
                    app.filterQuery = app.filterValue = null;
                    app.sortLabel = " by " + sort;
                    return;
                }
                // Passing the current filterQuery and filterValue lets the picker open on the
                // range chosen last time, or on its own default when they are null.
                AppUtils.showDateRangePicker(activity, app.filterQuery, app.filterValue, new ResultCallback() {
                    @Override
                    public void onSuccess(String range, String label) {
                        // The picker's range arrives as two dates joined by " -- ". A value "A --
                        // B" gives filterQuery A and filterValue B, and the label is taken as the
                        // picker supplies it.
                        String[] dates = range.split(" -- ");
                        app.filterQuery = dates[0];
                        app.filterValue = dates[1];
                        app.sortLabel = label;
                    }

                    @Override
                    public void onCancel() {
                        // Selecting entry 0 fires onItemSelected again with position 0, which then
                        // runs whichever branch that entry's text selects.
                        spinnerView.setSelection(0);
                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
