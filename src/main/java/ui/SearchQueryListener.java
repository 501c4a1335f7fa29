/*
 * Validates a submitted search and copies the spinner's sort choice and the keyword into
 * application-wide fields. It then logs the search, closes the dialog and asks the tablet home to
 * reload its categories.
 */
package ui;

import android.app.Dialog;

import androidx.appcompat.widget.SearchView;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.activities.main.MainActivityTabEnhanced;
import com.ixrotra.livelaw.utils.CustomSpinnerView;

import app.core.AppUtils;

/**
 * Submitting the tablet home's search dialog switches its feed to the results of the query, sorted
 * as the dialog's spinner says (the date range was stored when it was picked).
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final Dialog dialog;
    public final SearchView searchView;
    public final MainActivityTabEnhanced activity;
    public final CustomSpinnerView spinnerView;

    public SearchQueryListener(Dialog dialog, SearchView searchView, MainActivityTabEnhanced activity, CustomSpinnerView spinnerView) {
        this.dialog = dialog;
        this.searchView = searchView;
        this.activity = activity;
        this.spinnerView = spinnerView;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        String keyword = query.trim();
        // Length is measured after trimming, so a query of two letters padded with spaces is
        // refused. Returning true marks the submit handled while the dialog stays open.
        if (keyword.length() < 3) {
            AppUtils.showToast(activity, "Search keyword must have minimum 3 characters!");
            return true;
        }
        ThisApplication app = ThisApplication.getInstance();
        int position = spinnerView.getSelectedItemPosition();
        String sort = activity.getResources().getStringArray(R.array.sort_types)[position];
        // pageCount receives the spinner position, and sortOrder receives the lowercased sort
        // text.
        app.pageCount = position;
        app.sortOrder = sort.toLowerCase();
        // For a date sort, the range and label stay as the spinner listener stored them when the
        // range was picked.
        if (!app.sortOrder.contains("date")) {
            app.filterQuery = app.filterValue = null;
            app.sortLabel = " by " + sort;
        }
        app.sortCategory = keyword;
        AppUtils.logSearch(activity.analytics, keyword);
        // Focus is cleared before the dismiss so the search field gives up the keyboard along with
        // the dialog.
        searchView.clearFocus();
        dialog.dismiss();
        // loadCategories runs last, after every application field above has been set.
        activity.loadCategories();
        return true;
    }
}
