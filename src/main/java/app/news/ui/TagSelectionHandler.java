/*
 * Handles tag clicks and the expand or collapse toggle for the tab's tag list. A tag click
 * broadcasts the tag name within the app's own package and unwinds the shared activity stack. The
 * toggle refills the items list in place from allItems and tells tagAdapter to redraw.
 */
package app.news.ui;

import android.app.Activity;
import android.content.Intent;

import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.activities.notification.NotificationNewsActivityTab;

import java.util.ArrayList;

import app.newslist.adapter.TagAdapter;

public final class TagSelectionHandler implements TagAdapter.TagActionListener {

    public final NotificationNewsActivityTab tab;
    public final ArrayList items;
    public final ArrayList allItems;
    public final int limit;

    public TagSelectionHandler(NotificationNewsActivityTab tab, ArrayList items,
                              ArrayList allItems, int limit) {
        this.tab = tab;
        this.items = items;
        this.allItems = allItems;
        this.limit = limit;
    }

    @Override
    public void onTagClick(String tagName) {
        Intent intent = new Intent("com.ixrotra.livelaw.activities.main.TAG_NAME");
        intent.putExtra("TAG_NAME", tagName);
        // setPackage limits delivery of the broadcast to receivers in this app's package.
        intent.setPackage(tab.getPackageName());
        tab.sendBroadcast(intent);

        // Calls onBackPressed on each activity recorded in ThisApplication.activityStack, then
        // empties the stack so the same entries are not unwound again.
        for (Activity activity : ThisApplication.activityStack) {
            activity.onBackPressed();
        }
        ThisApplication.activityStack.clear();
    }

    @Override
    public void onExpandToggle(boolean isExpanded) {
        if (isExpanded) {
            items.clear();
            items.addAll(allItems);
        } else {
            items.clear();
            // Collapsed shows the first limit entries, so limit must not exceed allItems.size() or
            // subList throws.
            items.addAll(allItems.subList(0, limit));
        }
        tab.tagAdapter.notifyDataSetChanged();
    }
}
