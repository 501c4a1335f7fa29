/*
 * Keeps DetailedNewsActivity in step with its pager. Each selected page becomes currentNews and
 * has its bookmark state refreshed. A NewsViewedRunnable is scheduled for that page after a 2000
 * ms delay on the main thread.
 */
package com.ixrotra.livelaw.activities.news;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

public final class NewsPageChangeListener implements ViewPager.OnPageChangeListener {

    public final DetailedNewsActivity activity;
    public final Handler handler;
    /**
     * Holds the last scheduled runnable so the next page selection can cancel it.
     */
    public Runnable autoSlideRunnable;

    public NewsPageChangeListener(DetailedNewsActivity activity) {
        this.activity = activity;
        this.handler = new Handler(Looper.getMainLooper());
    }

    // Stops the live notification player while pages are scrolled.
    @Override
    public void onPageScrolled(int position, float v, int i1) {
        // onPageScrolled fires repeatedly during a drag, so this broadcast can go out many times
        // in one swipe.
        Intent local= new Intent("LIVE_NOTIFICATION_PLAYER_BROADCAST").putExtra("actionname","STOP_SERVICE");
        activity.sendBroadcast(local);
    }

    @Override
    public void onPageSelected(int i) {
        // Cancelling first means only a page that stays selected for the full 2000 ms gets its
        // runnable: swiping through three pages in one second runs it only for the last.
        handler.removeCallbacks(autoSlideRunnable);
        activity.detailsPager.setCurrentItem(i, false);
        activity.currentNews=activity.newsList.get(i);
        activity.updateBookmarkState(activity.currentNews);

        autoSlideRunnable = new NewsViewedRunnable(activity.analytics, activity.currentNews);
        // The runnable captures analytics and the item as they are now, so later changes to
        // currentNews do not affect it.
        handler.postDelayed(autoSlideRunnable, 2000);

    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

}
