/*
 * Tracks page changes in DetailedNewsActivityTab. Each selected page becomes currentNews, has its
 * bookmark state refreshed and is logged. A NewsViewedRunnable for it is posted on the main thread
 * after 2000 ms, and the runnable left from the page before is cancelled.
 */
package com.ixrotra.livelaw.activities.news;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.viewpager.widget.ViewPager;

public final class NewsTabPageChangeListener implements ViewPager.OnPageChangeListener {

    public final DetailedNewsActivityTab tab;
    public final Handler handler;
    /**
     * The most recently posted runnable, kept so the next selection can remove it before it runs.
     */
    public Runnable autoSlideRunnable;

    public NewsTabPageChangeListener(DetailedNewsActivityTab tab) {
        this.tab = tab;
        this.handler = new Handler(Looper.getMainLooper());
    }

    // Stops the live notification player while pages are scrolled.
    @Override
    public void onPageScrolled(int position, float v, int i1) {
        // Because scroll callbacks repeat throughout a drag, this stop broadcast can be sent many
        // times per swipe.
        Intent local= new Intent("LIVE_NOTIFICATION_PLAYER_BROADCAST").putExtra("actionname","STOP_SERVICE");
        tab.sendBroadcast(local);
    }

    @Override
    public void onPageSelected(int i) {
        // Removing the pending runnable limits it to pages held for 2000 ms: selecting page 2 and
        // then page 3 within a second leaves only page 3's runnable.
        handler.removeCallbacks(autoSlideRunnable);
        Log.i("Position", String.valueOf(i));
        tab.detailsPager.setCurrentItem(i, false);
        tab.currentNews=tab.newsList.get(i);
        // Logs the selected item's heading and parent id, read from newsList at index i.
        Log.i("selectedNews", tab.currentNews.getHeading()+" "+tab.currentNews.getParentId());
        tab.updateBookmarkState(tab.currentNews);

        autoSlideRunnable = new NewsViewedRunnable(tab.analytics, tab.currentNews);
        // Built from the tab's analytics and the item selected now, then posted to run on the main
        // looper after 2000 ms.
        handler.postDelayed(autoSlideRunnable, 2000);

    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

}
