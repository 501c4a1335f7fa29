package com.ixrotra.livelaw.activities.news;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.network.models.CategoryNews;

import helpers.CategoryUtils;
import app.core.AppUtils;

/**
 * Posted by the page listeners two seconds after a swipe: logs the view of the article the reader
 * stayed on, as the list screens do for the article they open.
 */
public final class NewsViewedRunnable implements Runnable {
    public final FirebaseAnalytics analytics;
    public final CategoryNews news;

    public NewsViewedRunnable(FirebaseAnalytics analytics, CategoryNews news) {
        this.analytics = analytics;
        this.news = news;
    }

    @Override
    public void run() {
        String category = CategoryUtils.getCategoryName(news, ThisApplication.getInstance().session.labels);
        AppUtils.logViewItem(analytics, news.getNewsId(), news.getHeading(), category, news.getIsOpen());
    }
}
