/*
 * Appends each non-empty page of related news to the tab's relatedItems, giving every item the
 * current story's parentId. It then builds a new RelatedNewsAdapter over that shared list and
 * attaches it to newsRecyclerList with a one- or two-column grid. An empty page changes nothing,
 * and items accumulate across calls because relatedItems is not cleared here.
 */
package com.ixrotra.livelaw.fragments.newsdetails;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.newslist.adapter.RelatedNewsAdapter;

import com.ixrotra.livelaw.network.models.CategoryNews;
import com.ixrotra.livelaw.network.response.CategoryNewsListResponse;

import app.newsdetails.TabNewsItemListener;

import java.util.ArrayList;
import java.util.Iterator;

public final class RelatedNewsObserver implements Observer {
    public final NewsDetailsFragmentTab tab;

    public RelatedNewsObserver(NewsDetailsFragmentTab newsDetailsFragmentTab) {
        this.tab = newsDetailsFragmentTab;
    }

    @Override
    public final void onChanged(Object obj) {
        CategoryNewsListResponse categoryNewsListResponse = (CategoryNewsListResponse) obj;
        if (!categoryNewsListResponse.getNews().isEmpty()) {
            Iterator<CategoryNews> it = categoryNewsListResponse.getNews().iterator();
            NewsDetailsFragmentTab newsDetailsFragmentTab = this.tab;
            while (it.hasNext()) {
                CategoryNews next = it.next();
                // Each related item takes the opened story's parentId in place of its own.
                next.setParentId(newsDetailsFragmentTab.currentNews.getParentId());
                newsDetailsFragmentTab.relatedItems.add(next);
            }
            int i = NewsDetailsFragmentTab.DEFAULT_POSITION_TAB;
            FragmentActivity activity = newsDetailsFragmentTab.requireActivity();
            ArrayList<CategoryNews> items = newsDetailsFragmentTab.relatedItems;
            TabNewsItemListener tabNewsItemListener = new TabNewsItemListener(newsDetailsFragmentTab);
            newsDetailsFragmentTab.relatedAdapter = new RelatedNewsAdapter(activity, items, tabNewsItemListener);
            RecyclerView recyclerView = newsDetailsFragmentTab.newsRecyclerList;
            newsDetailsFragmentTab.requireActivity();
            // Two columns on screens at least 2048px wide
            recyclerView.setLayoutManager(new GridLayoutManager(activity, newsDetailsFragmentTab.getResources().getDisplayMetrics().widthPixels / 1024 < 2 ? 1 : 2));
            newsDetailsFragmentTab.newsRecyclerList.setAdapter(newsDetailsFragmentTab.relatedAdapter);
            ((SimpleItemAnimator) newsDetailsFragmentTab.newsRecyclerList.getItemAnimator()).setSupportsChangeAnimations(false);
            if (items.isEmpty()) {
                newsDetailsFragmentTab.layoutRelated.setVisibility(8);
            } else {
                newsDetailsFragmentTab.layoutRelated.setVisibility(0);
            }
            newsDetailsFragmentTab.relatedAdapter.notifyDataSetChanged();
        }
    }
}
