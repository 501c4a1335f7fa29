/*
 * Reacts to a category picked for NewsListFragmentTabEnhanced. A repeat of the current category is
 * ignored. Otherwise a delayed CategoryViewedEvent is scheduled, and the fragment's category id
 * and adapter title are switched before resetToDefaultState runs.
 */
package com.ixrotra.livelaw.fragments.newslist;

import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.network.models.Category;

import listeners.CategoryListener;
import app.core.AppUtils;

public final class CategoryListListener implements CategoryListener {

    public final NewsListFragmentTabEnhanced enhanced;

    public CategoryListListener(NewsListFragmentTabEnhanced enhanced) {
        this.enhanced = enhanced;
    }

    @Override
    public void onCategorySelected(Category category) {
        if (enhanced.categoryId.equals(category.getCatId())) {
            return;
        }
        NewsListFragmentTabEnhanced fr = enhanced;
        ThisApplication.getInstance().sortCategory = "category";
        // Cancels the callback still pending from an earlier pick before the field is overwritten,
        // so only the latest pick fires after 2000 ms.
        fr.mainHandler.removeCallbacks(fr.backPressedCallback);
        // A missing network only shows a dialog; the switch still goes ahead.
        if (!AppUtils.isNetworkAvailable(fr.requireContext())) {
            AppUtils.showNoInternetDialog(fr.requireContext());
        }
        fr.mainHandler.postDelayed(fr.backPressedCallback = new CategoryViewedEvent(category), 2000);
        fr.categoryId = category.getCatId();
        fr.newsAdapter.tagTitle = category.getName();
        fr.resetToDefaultState();
    }

    @Override
    public void scrollToCategory(int index) {
        enhanced.categoriesRecyclerList.scrollToPosition(index);
    }
}
