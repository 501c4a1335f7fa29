/*
 * Click handler for a top-level row of CategoryMenuAdapter. If the category has sub-categories, a
 * click either collapses it through the adapter or inserts one type-2 Category row per
 * sub-category straight after it in adapter.categories; either way the adapter's listener is then
 * asked to scroll to the row. A category without sub-categories becomes the selected row and is
 * reported through onCategorySelected.
 */
package app.newslist.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrotra.livelaw.network.models.Category;
import com.ixrotra.livelaw.network.models.SubCategory;

/**
 * A category row: one with sub-categories opens or closes them below it; one without is selected.
 */
public final class CategoryClickListener implements View.OnClickListener {

    public final int position;
    public final CategoryMenuAdapter adapter;
    public final Category category;

    public CategoryClickListener(int position, RecyclerView.ViewHolder holder, CategoryMenuAdapter adapter, Category category) {
        this.position = position;
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        // position counts the header rows, and categories does not. For example, with one header,
        // position 3 is index 2, and its sub-rows are inserted at 3, 4 and so on.
        int index = position - CategoryMenuAdapter.getHeaderCount();
        if (category.getSubCategoryList() != null && !category.getSubCategoryList().isEmpty()) {
            if (category.isExpanded()) {
                adapter.collapseCategory(index);
            } else {
                // Sub-category rows go directly below their category, as collapseCategory expects.
                category.setExpanded(true);
                int at = index;
                for (SubCategory subCategory : category.getSubCategoryList()) {
                    Category row = new Category();
                    row.setCatId(subCategory.getCatId());
                    row.setName(subCategory.getName());
                    row.setType(2);
                    // The pre-increment puts the first sub-row at index+1 and each following one
                    // after the previous, so the sub-categories keep their order.
                    adapter.categories.add(++at, row);
                }
                // A full refresh is used because rows were inserted in the middle of the list.
                adapter.notifyDataSetChanged();
            }
            adapter.listener.scrollToCategory(position);
        } else {
            // Choosing a plain category resets the sub-category selection to 0.
            adapter.selectedCategoryPosition = position;
            adapter.selectedSubCategoryPosition = 0;
            adapter.notifyDataSetChanged();
            adapter.listener.onCategorySelected(category);
        }
    }
}
