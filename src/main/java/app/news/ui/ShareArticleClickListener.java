/*
 * On click, shares the tab's current news item, first logging a share event of type "news" with
 * its id and heading to the tab's analytics.
 */
package app.news.ui;

import android.view.View;

import com.ixrotra.livelaw.activities.notification.NotificationNewsActivityTab;

import app.core.AppUtils;

public final class ShareArticleClickListener implements View.OnClickListener {

    public final NotificationNewsActivityTab tab;

    public ShareArticleClickListener(NotificationNewsActivityTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        AppUtils.logShare(tab.analytics, "news", tab.currentNews.getNewsId(), tab.currentNews.getHeading());
        AppUtils.shareNews(tab.currentNews, tab);
    }
}
