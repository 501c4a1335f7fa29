/*
 * Reports that the category at a given position in MainActivityTab was viewed. It logs a screen
 * view named after the activity class, then a Category viewed event with the category name and ID.
 */
package app.ui;

import com.ixrotra.livelaw.activities.main.MainActivityTab;

import java.util.HashMap;

import app.core.AppUtils;

public final class TabCategoryViewedRunnable implements Runnable {
    public final MainActivityTab.CategoryHolder holder;
    public final int position;

    public TabCategoryViewedRunnable(MainActivityTab.CategoryHolder categoryHolder, int i) {
        this.holder = categoryHolder;
        this.position = i;
    }

    @Override
    public final void run() {
        MainActivityTab mainActivityTab = this.holder.this$0;
        // position must be a valid index into tabCategories. The list is read at run time, once
        // for each of the three lookups.
        AppUtils.logScreenView(mainActivityTab.analytics, mainActivityTab.getClass().getSimpleName(), mainActivityTab.tabCategories.get(this.position).getName());
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("Category name", mainActivityTab.tabCategories.get(this.position).getName());
        hashMap.put("Category ID", mainActivityTab.tabCategories.get(this.position).getCatId());
        AppUtils.trackEvent("Category viewed", hashMap);
    }
}
