/*
 * Handles the tag list on the news screen. A tag tap opens NavigatedListActivity filtered by that
 * tag and closes this screen; the expand toggle refills the shared visibleTags list from allTags
 * in place and tells activity.tagAdapter to redraw.
 */
package app.news.ui;

import android.content.Intent;

import app.newslist.adapter.TagAdapter;
import com.ixrotra.livelaw.activities.navigation.NavigatedListActivity;
import com.ixrotra.livelaw.activities.notification.NotificationNewsActivity;

import java.util.ArrayList;

public final class TagSelectionCallback implements TagAdapter.TagActionListener {
    public final NotificationNewsActivity activity;
    public final ArrayList visibleTags;
    public final ArrayList allTags;
    public final int collapsedCount;

    public TagSelectionCallback(NotificationNewsActivity activity, ArrayList visibleTags, ArrayList allTags, int collapsedCount) {
        this.activity = activity;
        this.visibleTags = visibleTags;
        this.allTags = allTags;
        this.collapsedCount = collapsedCount;
    }

    @Override
    public final void onTagClick(String tag) {
        Intent navIntent = new Intent(activity, NavigatedListActivity.class);
        navIntent.putExtra("catCode", "TAG_NAME");
        navIntent.putExtra("TAG_NAME", tag);
        // NEW_TASK with CLEAR_TASK removes the existing task's activities, so the tag list becomes
        // the root of a fresh task.
        navIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(navIntent);
        activity.finish();
    }

    @Override
    public final void onExpandToggle(boolean expanded) {
        // Show all tags when expanded, otherwise only the first collapsedCount
        if (expanded) {
            visibleTags.clear();
            visibleTags.addAll(allTags);
        } else {
            visibleTags.clear();
            // collapsedCount must not exceed allTags.size(), or subList throws
            // IndexOutOfBoundsException; with 12 tags and collapsedCount 5, the first 5 stay
            // visible.
            visibleTags.addAll(allTags.subList(0, collapsedCount));
        }
        activity.tagAdapter.notifyDataSetChanged();
    }
}
