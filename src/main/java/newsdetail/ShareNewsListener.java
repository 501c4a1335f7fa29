package newsdetail;

import android.view.View;

import com.ixrotra.livelaw.activities.news.DetailedNewsActivity;

import app.core.AppUtils;

/**
 * The article pager's share button: logs the share and opens the share sheet for the article shown.
 */
public final class ShareNewsListener implements View.OnClickListener {
    public final DetailedNewsActivity activity;

    public ShareNewsListener(DetailedNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.logShare(activity.analytics, "news", activity.currentNews.getNewsId(), activity.currentNews.getHeading());
        AppUtils.shareNews(activity.currentNews, activity);
    }
}
