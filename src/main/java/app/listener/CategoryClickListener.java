package app.listener;

import com.ixrotra.livelaw.network.models.SubCategory;

/**
 * A tap on a subcategory row of SubCategoryAdapter / SubCategoryListAdapter.
 */
public interface CategoryClickListener {

    void onCategoryClick(SubCategory subCategory);
}
