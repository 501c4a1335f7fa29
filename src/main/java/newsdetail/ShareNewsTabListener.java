package newsdetail;

import android.view.View;

import com.ixrotra.livelaw.activities.news.DetailedNewsActivityTab;

import app.core.AppUtils;

/**
 * The tablet article pager's share button: logs the share and opens the share sheet for the article shown.
 */
public final class ShareNewsTabListener implements View.OnClickListener {
    public final DetailedNewsActivityTab activity;

    public ShareNewsTabListener(DetailedNewsActivityTab activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.logShare(activity.analytics, "news", activity.currentNews.getNewsId(), activity.currentNews.getHeading());
        AppUtils.shareNews(activity.currentNews, activity);
    }
}
