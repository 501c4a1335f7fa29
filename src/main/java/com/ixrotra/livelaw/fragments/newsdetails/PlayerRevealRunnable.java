/*
 * Makes the tab's playerView VISIBLE (0) and hides newsImage (GONE, 8), so the embedded player
 * takes the header image's place.
 */
package com.ixrotra.livelaw.fragments.newsdetails;

public final class PlayerRevealRunnable implements Runnable {
    public final NewsDetailsFragmentTab tab;

    public PlayerRevealRunnable(NewsDetailsFragmentTab newsDetailsFragmentTab) {
        this.tab = newsDetailsFragmentTab;
    }

    @Override
    public final void run() {
        NewsDetailsFragmentTab newsDetailsFragmentTab = this.tab;
        newsDetailsFragmentTab.playerView.setVisibility(0);
        newsDetailsFragmentTab.newsImage.setVisibility(8);
    }
}
