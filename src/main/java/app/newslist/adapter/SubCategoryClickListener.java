/*
 * Click handler for a sub-category row. It stores the row's position as both the selected
 * sub-category and the selected category. It then redraws the whole menu so the highlight moves,
 * and reports the row's Category to the adapter's listener.
 */
package app.newslist.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrotra.livelaw.network.models.Category;

/**
 * A sub-category row: selects it and shows its news.
 */
public final class SubCategoryClickListener implements View.OnClickListener {

    public final int position;
    public final CategoryMenuAdapter adapter;
    public final Category category;

    public SubCategoryClickListener(int position, RecyclerView.ViewHolder holder, CategoryMenuAdapter adapter, Category category) {
        this.position = position;
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        // Both selection indexes are set to the same adapter position.
        adapter.selectedSubCategoryPosition = position;
        adapter.selectedCategoryPosition = position;
        adapter.notifyDataSetChanged();
        adapter.listener.onCategorySelected(category);
    }
}
