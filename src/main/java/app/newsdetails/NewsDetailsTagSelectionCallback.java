/*
 * Reacts to the tag list on NewsDetailsFragment. A tag tap replaces the whole task with a
 * NavigatedListActivity filtered by that tag. The expand toggle refills the shared items list in
 * place from allItems and refreshes the fragment's adapter.
 */
package app.newsdetails;

import android.content.Intent;

import com.ixrotra.livelaw.activities.navigation.NavigatedListActivity;
import com.ixrotra.livelaw.fragments.newsdetails.NewsDetailsFragment;

import java.util.ArrayList;

import app.newslist.adapter.TagAdapter;

public final class NewsDetailsTagSelectionCallback implements TagAdapter.TagActionListener {

    private final NewsDetailsFragment fragment;
    private final ArrayList items;
    private final ArrayList allItems;
    private final int visibleCount;

    public NewsDetailsTagSelectionCallback(NewsDetailsFragment fragment, ArrayList items, ArrayList allItems, int visibleCount) {
        this.fragment = fragment;
        this.items = items;
        this.allItems = allItems;
        this.visibleCount = visibleCount;
    }

    @Override
    public final void onTagClick(String tag) {
        Intent intent = new Intent(fragment.requireActivity(), NavigatedListActivity.class);
        intent.putExtra("catCode", "TAG_NAME");
        intent.putExtra("TAG_NAME", tag);
        // NEW_TASK with CLEAR_TASK clears the existing back stack, and finish() then ends the
        // current activity as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.requireActivity().startActivity(intent);
        fragment.requireActivity().finish();
    }

    @Override
    public final void onExpandToggle(boolean expanded) {
        if (expanded) {
            items.clear();
            items.addAll(allItems);
        } else {
            items.clear();
            // visibleCount must not exceed allItems.size(), or subList throws; with 12 tags and
            // visibleCount 5, the collapsed list keeps the first 5.
            items.addAll(allItems.subList(0, visibleCount));
        }
        fragment.player.notifyDataSetChanged();
    }
}
