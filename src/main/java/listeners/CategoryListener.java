/*
 * Side-menu callbacks: one picks a category, the other scrolls to a position.
 */
package listeners;

import com.ixrotra.livelaw.network.models.Category;

/**
 * Side-menu actions of CategoryMenuAdapter.
 */
public interface CategoryListener {

    void onCategorySelected(Category category);

    void scrollToCategory(int position);
}
