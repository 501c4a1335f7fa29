/*
 * Assigns the sixteen view fields of NewsListFragmentTabEnhanced from its inflated layout;
 * ButterKnife.bind finds this class by its _ViewBinding name suffix and runs the constructor. Each
 * lookup calls BindingUtils.findRequiredView with the view id and a label naming the target field.
 * Every field except the three status views is then passed through castView together with the
 * field's class, so a view whose type differs from the field is caught at bind time.
 */
package com.ixrotra.livelaw.fragments.newslist;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixrotra.livelaw.R;

import binding.BindingUtils;

public class NewsListFragmentTabEnhanced_ViewBinding implements Unbinder {
    /**
     * The fragment reads these fields only after ButterKnife.bind returns in onCreateView, so
     * every later use, from the shimmer to the ad web view, depends on this constructor having
     * run.
     */
    public NewsListFragmentTabEnhanced_ViewBinding(NewsListFragmentTabEnhanced target, View view) {
        target.newsRecyclerList = BindingUtils.castView(BindingUtils.findRequiredView(view, R.id.news_list, "field 'newsRecyclerList'"), R.id.news_list, "field 'newsRecyclerList'", RecyclerView.class);
        target.categoriesRecyclerList = BindingUtils.castView(BindingUtils.findRequiredView(view, R.id.categories_list, "field 'categoriesRecyclerList'"), R.id.categories_list, "field 'categoriesRecyclerList'", RecyclerView.class);
        target.mSwipeRefresh = BindingUtils.castView(BindingUtils.findRequiredView(view, R.id.swipe_refresh, "field 'mSwipeRefresh'"), R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
        target.mShimmerLayout = BindingUtils.castView(BindingUtils.findRequiredView(view, R.id.shimmer_view_container, "field 'mShimmerLayout'"), R.id.shimmer_view_container, "field 'mShimmerLayout'", ShimmerFrameLayout.class);
        // noNewsView, noBookmarksView and noInternetView stay plain View with no cast; the
        // fragment only changes their visibility and sets a click listener on one of them.
        target.noNewsView = BindingUtils.findRequiredView(view, R.id.no_news_list, "field 'noNewsView'");
        target.noBookmarksView = BindingUtils.findRequiredView(view, R.id.no_bookmarks_list, "field 'noBookmarksView'");
        target.noInternetView = BindingUtils.findRequiredView(view, R.id.no_internet_list, "field 'noInternetView'");
        target.noNetRetry = BindingUtils.castView(BindingUtils.findRequiredView(view, R.id.no_net_txt_retry, "field 'noNetRetry'"), R.id.no_net_txt_retry, "field 'noNetRetry'", TextView.class);
        target.webViewAd = BindingUtils.castView(BindingUtils.findRequiredView(view, R.id.wv_ad, "field 'webViewAd'"), R.id.wv_ad, "field 'webViewAd'", WebView.class);
        target.weblayout = BindingUtils.castView(BindingUtils.findRequiredView(view, R.id.layout_webview, "field 'weblayout'"), R.id.layout_webview, "field 'weblayout'", ConstraintLayout.class);
        target.scrollToTop = BindingUtils.castView(BindingUtils.findRequiredView(view, R.id.ib_scroll_up, "field 'scrollToTop'"), R.id.ib_scroll_up, "field 'scrollToTop'", ImageButton.class);
        target.ivNoNews = BindingUtils.castView(BindingUtils.findRequiredView(view, R.id.iv_no_news, "field 'ivNoNews'"), R.id.iv_no_news, "field 'ivNoNews'", ImageView.class);
        target.tvNoNews = BindingUtils.castView(BindingUtils.findRequiredView(view, R.id.tv_no_news, "field 'tvNoNews'"), R.id.tv_no_news, "field 'tvNoNews'", TextView.class);
        target.search_header = BindingUtils.castView(BindingUtils.findRequiredView(view, R.id.search_header, "field 'search_header'"), R.id.search_header, "field 'search_header'", ConstraintLayout.class);
        target.tv_search_header = BindingUtils.castView(BindingUtils.findRequiredView(view, R.id.tv_search_header, "field 'tv_search_header'"), R.id.tv_search_header, "field 'tv_search_header'", TextView.class);
        target.bt_header = BindingUtils.castView(BindingUtils.findRequiredView(view, R.id.bt_header, "field 'bt_header'"), R.id.bt_header, "field 'bt_header'", ImageView.class);
    }

    /**
     * unbind does nothing, so the fragment keeps its view references after its view is destroyed
     * until the next bind assigns them again.
     */
    @Override
    public void unbind() {
    }
}
