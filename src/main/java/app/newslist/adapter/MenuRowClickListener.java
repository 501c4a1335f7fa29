/*
 * Click handler for a side-menu row. It rebuilds the row description for its position with
 * CategoryMenuAdapter.buildMenuRow and switches on the MenuType held there. It then opens the
 * subscription screen, selects the bookmarks page, starts ProfileActivity or toggles the drawer.
 */
package app.newslist.adapter;

import android.content.Intent;
import android.view.View;

import com.ixrotra.livelaw.activities.main.MainActivityTabEnhanced;
import com.ixrotra.livelaw.activities.profile.ProfileActivity;

import app.core.AppUtils;

/**
 * Opens the side-menu entry at position: plans, the saved-articles feed, the profile or the settings drawer.
 */
public final class MenuRowClickListener implements View.OnClickListener {

    public final CategoryMenuAdapter adapter;
    public final int position;

    public MenuRowClickListener(CategoryMenuAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Element 2 of the built row holds its MenuType; any type not listed does nothing.
        switch ((CategoryMenuAdapter.MenuType) CategoryMenuAdapter.buildMenuRow(position).get(2)) {
            case SUBSCRIPTION:
                AppUtils.openSubscriptionScreen(adapter.context);
                break;
            case SAVED_ARTICLES:
                // This and the SETTINGS case require the adapter's context to be a
                // MainActivityTabEnhanced, or the cast throws ClassCastException.
                MainActivityTabEnhanced.selectCategory((MainActivityTabEnhanced) adapter.context, "BookmarksPage", "Saved Articles");
                break;
            case PROFILE:
                adapter.context.startActivity(new Intent(adapter.context, ProfileActivity.class));
                break;
            case SETTINGS:
                ((MainActivityTabEnhanced) adapter.context).toggleDrawer();
                break;
        }
    }
}
