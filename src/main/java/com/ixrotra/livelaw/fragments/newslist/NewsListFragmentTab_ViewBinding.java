/*
 * Assigns six view fields of NewsListFragmentTab from its inflated layout, with the same ids and
 * the same lookup pattern as the enhanced binding: BindingUtils.findRequiredView by id and field
 * label, then castView for each typed field.
 */
package com.ixrotra.livelaw.fragments.newslist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixrotra.livelaw.R;

import binding.BindingUtils;

public class NewsListFragmentTab_ViewBinding implements Unbinder {
    public NewsListFragmentTab_ViewBinding(NewsListFragmentTab target, View view) {
        target.newsRecyclerList = BindingUtils.castView(BindingUtils.findRequiredView(view, R.id.news_list, "field 'newsRecyclerList'"), R.id.news_list, "field 'newsRecyclerList'", RecyclerView.class);
        target.mSwipeRefresh = BindingUtils.castView(BindingUtils.findRequiredView(view, R.id.swipe_refresh, "field 'mSwipeRefresh'"), R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
        target.mShimmerLayout = BindingUtils.castView(BindingUtils.findRequiredView(view, R.id.shimmer_view_container, "field 'mShimmerLayout'"), R.id.shimmer_view_container, "field 'mShimmerLayout'", ShimmerFrameLayout.class);
        // The two status views are kept as plain View, so they skip castView.
        target.noNewsView = BindingUtils.findRequiredView(view, R.id.no_news_list, "field 'noNewsView'");
        target.noInternetView = BindingUtils.findRequiredView(view, R.id.no_internet_list, "field 'noInternetView'");
        target.noNetRetry = BindingUtils.castView(BindingUtils.findRequiredView(view, R.id.no_net_txt_retry, "field 'noNetRetry'"), R.id.no_net_txt_retry, "field 'noNetRetry'", TextView.class);
    }

    /**
     * Empty: after unbind the target still holds every view reference assigned above.
     */
    @Override
    public void unbind() {
    }
}
