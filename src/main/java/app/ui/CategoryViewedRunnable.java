/*
 * Reports that the category at a given position in MainActivity was viewed, logging a screen view
 * named after the activity class and then a Category viewed event.
 */
package app.ui;

import com.ixrotra.livelaw.activities.main.MainActivity;

import java.util.HashMap;

import app.core.AppUtils;

public final class CategoryViewedRunnable implements Runnable {
    public final MainActivity.CategoryHolder holder;
    public final int position;

    public CategoryViewedRunnable(MainActivity.CategoryHolder categoryHolder, int i) {
        this.holder = categoryHolder;
        this.position = i;
    }

    @Override
    public void run() {
        MainActivity mainActivity = this.holder.this$0;

        // position must be a valid index into the activity's categories. Each of the three lookups
        // reads the list at run time, not at construction.
        AppUtils.logScreenView(
                mainActivity.analytics,
                mainActivity.getClass().getSimpleName(),
                mainActivity.categories.get(this.position).getName()
        );

        HashMap<String, Object> eventValues = new HashMap<>();
        eventValues.put("Category name", mainActivity.categories.get(this.position).getName());
        eventValues.put("Category ID", mainActivity.categories.get(this.position).getCatId());
        AppUtils.trackEvent("Category viewed", eventValues);
    }
}
