/*
 * Turns a tap on a subcategory of the tablet subcategory screen into the start of the tablet
 * article grid. The tapped item's category id goes along as an intent extra.
 */
package listeners;

import android.content.Intent;

import com.ixrotra.livelaw.activities.navigation.NavigatedListActivityTab;
import com.ixrotra.livelaw.activities.navigation.subcategory.SubCategoryListActivityTab;
import com.ixrotra.livelaw.network.models.SubCategory;

import app.listener.CategoryClickListener;

/**
 * Opens the article grid of the subcategory tapped on the tablet subcategory screen.
 */
public final class SubCategoryFragmentListener implements CategoryClickListener {
    public final SubCategoryListActivityTab activity;

    public SubCategoryFragmentListener(SubCategoryListActivityTab activity) {
        this.activity = activity;
    }

    @Override
    public void onCategoryClick(SubCategory subCategory) {
        // The subcategory screen is the Context, so the grid opens on top of it and back returns
        // there.
        Intent intent = new Intent(activity, NavigatedListActivityTab.class);
        // The value is the subcategory's category id, carried under the key catCode.
        intent.putExtra("catCode", subCategory.getCatId());
        activity.startActivity(intent);
    }
}
