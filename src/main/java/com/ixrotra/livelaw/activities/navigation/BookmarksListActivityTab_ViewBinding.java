/*
 * Binds each @BindView field of BookmarksListActivityTab to its view inside the given root. Each
 * field is looked up by id with findRequiredView, which also gets a description naming the field.
 * Views that need a specific type are cast with castView against that class, and plain View fields
 * skip the cast. unbind has an empty body.
 */
package com.ixrotra.livelaw.activities.navigation;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixrotra.livelaw.R;

import binding.BindingUtils;

public class BookmarksListActivityTab_ViewBinding implements Unbinder {
    /**
     * All ten fields are set from view. noInternetView, noNewsView, noBookmarksView and
     * noLoginView stay plain Views, and the other six are cast to their declared types. Each
     * assignment is independent of the others.
     */
    public BookmarksListActivityTab_ViewBinding(BookmarksListActivityTab target, View view) {
        target.mSwipeRefresh = BindingUtils.castView(BindingUtils.findRequiredView(view, R.id.swipe_refresh, "field 'mSwipeRefresh'"), R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
        target.mShimmerLayout = BindingUtils.castView(BindingUtils.findRequiredView(view, R.id.shimmer_view_container, "field 'mShimmerLayout'"), R.id.shimmer_view_container, "field 'mShimmerLayout'", ShimmerFrameLayout.class);
        target.newsRecyclerList = BindingUtils.castView(BindingUtils.findRequiredView(view, R.id.rv_news_list, "field 'newsRecyclerList'"), R.id.rv_news_list, "field 'newsRecyclerList'", RecyclerView.class);
        target.toolbar = BindingUtils.castView(BindingUtils.findRequiredView(view, R.id.toolbar_navList_activity, "field 'toolbar'"), R.id.toolbar_navList_activity, "field 'toolbar'", Toolbar.class);
        target.noInternetView = BindingUtils.findRequiredView(view, R.id.no_internet_navList, "field 'noInternetView'");
        target.noNetRetry = BindingUtils.castView(BindingUtils.findRequiredView(view, R.id.no_net_txt_retry, "field 'noNetRetry'"), R.id.no_net_txt_retry, "field 'noNetRetry'", TextView.class);
        target.noNewsView = BindingUtils.findRequiredView(view, R.id.no_news_list, "field 'noNewsView'");
        target.noBookmarksView = BindingUtils.findRequiredView(view, R.id.no_bookmarks_list, "field 'noBookmarksView'");
        target.noLoginView = BindingUtils.findRequiredView(view, R.id.no_login, "field 'noLoginView'");
        target.tvTitle = BindingUtils.castView(BindingUtils.findRequiredView(view, R.id.toolbarTitle, "field 'tvTitle'"), R.id.toolbarTitle, "field 'tvTitle'", TextView.class);
    }

    /**
     * Empty, so the bound fields keep pointing at their views after this is called.
     */
    @Override
    public void unbind() {
    }
}
