package com.ixrotra.livelaw.fragments.newslist;

import com.ixrotra.livelaw.network.models.Category;

import java.util.HashMap;

import app.core.AppUtils;

/**
 * Tracks "Category viewed" for a side-menu category once it has stayed selected for the posted delay.
 */
public final class CategoryViewedEvent implements Runnable {

    public final Category category;

    public CategoryViewedEvent(Category category) {
        this.category = category;
    }

    @Override
    public void run() {
        HashMap<String, Object> eventValues = new HashMap<>();
        eventValues.put("Category name", category.getName());
        eventValues.put("Category ID", category.getCatId());
        AppUtils.trackEvent("Category viewed", eventValues);
    }
}
