/*
 * When run, shows the fragment's playerView and hides newsImage; because it touches views, it must
 * run on the UI thread.
 */
package com.ixrotra.livelaw.fragments.newsdetails;

public final class PlayerShowRunnable implements Runnable {
  public final NewsDetailsFragment fragment;

  public PlayerShowRunnable(NewsDetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    NewsDetailsFragment fragment = this.fragment;
    fragment.playerView.setVisibility(android.view.View.VISIBLE);
    fragment.newsImage.setVisibility(android.view.View.GONE);
  }
}
