/*
 * Turns a subcategory tap into navigation by starting NavigatedListActivity from the held
 * activity, with the subcategory id as the catCode extra.
 */
package listeners;

import android.content.Intent;

import com.ixrotra.livelaw.activities.navigation.NavigatedListActivity;
import com.ixrotra.livelaw.activities.navigation.subcategory.SubCategoryListActivity;
import com.ixrotra.livelaw.network.models.SubCategory;

import app.listener.CategoryClickListener;

/**
 * Opens the article list of the subcategory tapped on the phone subcategory screen.
 */
public final class CategoryFragmentListener implements CategoryClickListener {
    public final SubCategoryListActivity activity;

    public CategoryFragmentListener(SubCategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCategoryClick(SubCategory subCategory) {
        Intent intent = new Intent(activity, NavigatedListActivity.class);
        // Only the id string is passed, not the parcelable SubCategory. A null catId is passed as
        // a null extra.
        intent.putExtra("catCode", subCategory.getCatId());
        activity.startActivity(intent);
    }
}
