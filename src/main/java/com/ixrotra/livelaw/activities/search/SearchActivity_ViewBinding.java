/*
 * Wires the view fields of SearchActivity to views found by id under the given root. It makes the
 * same eleven bindings as SearchActivityTab_ViewBinding, plus the toolbar title and a
 * CustomSpinnerView stored in searchFilter. Typed fields are looked up and cast to their class,
 * while llQuery, noSearchView and noInternetView stay plain View. Each quoted text names the field
 * being bound, and unbind has an empty body, so it never clears the bound fields.
 */
package com.ixrotra.livelaw.activities.search;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.utils.CustomSpinnerView;

import binding.BindingUtils;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * The source tree must contain all thirteen ids, including toolbarTitle and spinnerView, which
     * the tab binding does not look up.
     */
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        target.searchView = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.search_view, "field 'searchView'"), R.id.search_view, "field 'searchView'", SearchView.class);
        target.toolbar = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.toolbar_search_activity, "field 'toolbar'"), R.id.toolbar_search_activity, "field 'toolbar'", Toolbar.class);
        target.mSwipeRefresh = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefresh'"), R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
        target.tvQuery = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.tv_text, "field 'tvQuery'"), R.id.tv_text, "field 'tvQuery'", TextView.class);
        target.llQuery = BindingUtils.findRequiredView(source, R.id.ll_query, "field 'llQuery'");
        target.mShimmerLayout = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.shimmer_view_container, "field 'mShimmerLayout'"), R.id.shimmer_view_container, "field 'mShimmerLayout'", ShimmerFrameLayout.class);
        target.rvList = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.rv_search_results, "field 'rvList'"), R.id.rv_search_results, "field 'rvList'", RecyclerView.class);
        target.noSearchView = BindingUtils.findRequiredView(source, R.id.no_search, "field 'noSearchView'");
        target.noSearchLine = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.no_search_txt_line, "field 'noSearchLine'"), R.id.no_search_txt_line, "field 'noSearchLine'", TextView.class);
        target.noInternetView = BindingUtils.findRequiredView(source, R.id.no_internet_search, "field 'noInternetView'");
        target.noNetRetry = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.no_net_txt_retry, "field 'noNetRetry'"), R.id.no_net_txt_retry, "field 'noNetRetry'", TextView.class);
        // toolbarTitle and searchFilter are bound only here; searchFilter comes from the
        // spinnerView id.
        target.toolbarTitle = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.toolbarTitle, "field 'toolbarTitle'"), R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.searchFilter = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.spinnerView, "field 'searchFilter'"), R.id.spinnerView, "field 'searchFilter'", CustomSpinnerView.class);
    }

    /**
     * Empty, as in the tab binding, so views stay referenced after unbinding.
     */
    @Override
    public void unbind() {
    }
}
