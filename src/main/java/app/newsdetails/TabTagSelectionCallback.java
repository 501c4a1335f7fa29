/*
 * Tag actions for NewsDetailsFragmentTab. A tap broadcasts the tag to this app's own receivers and
 * finishes the activity, while the expand toggle refills the items list from allItems and
 * refreshes the tab's adapter.
 */
package app.newsdetails;

import android.content.Intent;

import com.ixrotra.livelaw.fragments.newsdetails.NewsDetailsFragmentTab;

import java.util.ArrayList;

import app.newslist.adapter.TagAdapter;

public final class TabTagSelectionCallback implements TagAdapter.TagActionListener {

    private final NewsDetailsFragmentTab tab;
    private final ArrayList items;
    private final ArrayList allItems;
    private final int visibleCount;

    public TabTagSelectionCallback(NewsDetailsFragmentTab tab, ArrayList items, ArrayList allItems, int visibleCount) {
        this.tab = tab;
        this.items = items;
        this.allItems = allItems;
        this.visibleCount = visibleCount;
    }

    @Override
    public final void onTagClick(String tag) {
        Intent intent = new Intent("com.ixrotra.livelaw.activities.main.TAG_NAME");
        intent.putExtra("TAG_NAME", tag);
        // setPackage limits delivery of the broadcast to receivers inside this app.
        intent.setPackage(tab.requireActivity().getPackageName());
        tab.requireActivity().sendBroadcast(intent);
        tab.requireActivity().finish();
    }

    @Override
    public final void onExpandToggle(boolean expanded) {
        if (expanded) {
            items.clear();
            items.addAll(allItems);
        } else {
            items.clear();
            // visibleCount must be at most allItems.size(), or subList throws; with 8 tags and
            // visibleCount 3, collapsing keeps the first 3.
            items.addAll(allItems.subList(0, visibleCount));
        }
        tab.player.notifyDataSetChanged();
    }
}
