/*
 * Toggles the tab-enhanced list's scroll-to-top button from the first visible row on each scroll.
 * Past index 5 the button is shown, and at exactly index 2 it is hidden. At any other index it
 * keeps its last state.
 */
package com.ixrotra.livelaw.fragments.newslist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class NewsListScrollListener extends RecyclerView.OnScrollListener {

    public final NewsListFragmentTabEnhanced enhanced;

    public NewsListScrollListener(NewsListFragmentTabEnhanced enhanced) {
        this.enhanced = enhanced;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        NewsListFragmentTabEnhanced fr = enhanced;
        int visibleItems = fr.linearLayoutManager.findFirstVisibleItemPosition();
        if (visibleItems > 5) {
            if (fr.scrollToTop.getVisibility() == View.GONE) {
                fr.scrollToTop.setVisibility(View.VISIBLE);
            }
        } else if (fr.linearLayoutManager.findFirstVisibleItemPosition() == 2) {
            fr.scrollToTop.setVisibility(View.GONE);
        }
    }
}
