package com.ixrotra.livelaw.utils;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Horizontal carousel of cards (the tablet testimonials).
 */
public class ProminentLayoutManager extends LinearLayoutManager {
    public ProminentLayoutManager() {
        super(null, HORIZONTAL, false);
    }
}
