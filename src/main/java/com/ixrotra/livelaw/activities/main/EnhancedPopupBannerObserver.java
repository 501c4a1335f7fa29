/*
 * Handles each web-contents response for the enhanced main activity and turns popup entries into
 * banners. A thrown failure hides the progress bar and shows the no-internet dialog tagged
 * "web_contents". An error response does the same and also toasts its message. A successful
 * response is scanned entry by entry; only popup_banner entries with a non-empty link and image
 * URL reach showPopupBanner, and only while the end drawer is closed.
 */
package com.ixrotra.livelaw.activities.main;

import android.view.View;

import androidx.core.view.GravityCompat;

import androidx.lifecycle.Observer;

import app.core.AppUtils;

import com.ixrotra.livelaw.network.response.FooterBannerResponse;
import com.ixrotra.livelaw.network.response.FooterListResponse;

public final class EnhancedPopupBannerObserver implements Observer {
    public final MainActivityTabEnhanced activity;

    public EnhancedPopupBannerObserver(MainActivityTabEnhanced activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object response) {
        // Unchecked cast: the observed LiveData must emit FooterListResponse.
        FooterListResponse response2 = (FooterListResponse) response;
        boolean throwable = response2.isThrowable();
        MainActivityTabEnhanced activity = this.activity;
        if (throwable) {
            activity.progressBar.setVisibility(View.GONE);
            activity.showNoInternetDialog(activity, "web_contents");
        } else if (response2.isError() || response2.getErrorCodeResponse() != null) {
            activity.showNoInternetDialog(activity, "web_contents");
            activity.progressBar.setVisibility(View.GONE);
            AppUtils.showToast(activity, response2.getErrorMessage());
        } else {
            if (response2.getFooter() != null) {
                // Each matching entry gets its own showPopupBanner call, so two popup_banner
                // entries produce two calls from one response.
                for (int i = 0; i < response2.getFooter().size(); i++) {
                    // getElement() must be non-null for every entry; contentEquals compares exact
                    // characters, so "Popup_Banner" matches neither branch.
                    if (((FooterBannerResponse) response2.getFooter().get(i)).getElement().contentEquals("footer_banner")) {
                        // footer banners are not shown here
                        FooterBannerResponse footerBanner = (FooterBannerResponse) response2.getFooter().get(i);
                    } else if (((FooterBannerResponse) response2.getFooter().get(i)).getElement().contentEquals("popup_banner")) {
                        String footer_url = ((FooterBannerResponse) response2.getFooter().get(i)).getUrl();
                        String footer_img_url = ((FooterBannerResponse) response2.getFooter().get(i)).getContent();
                        String popupTitle = ((FooterBannerResponse) response2.getFooter().get(i)).getHeading();
                        // Both strings must be non-null; an entry with an empty link or empty
                        // image is skipped without notice.
                        if (!footer_url.isEmpty() && !footer_img_url.isEmpty()) {
                            // While the drawer at the END edge is open, this call does not show
                            // the banner.
                            if (!activity.drawer.isDrawerOpen(GravityCompat.END)) {
                                activity.showPopupBanner(footer_img_url, footer_url, activity, popupTitle);
                            }
                        }
                    }
                }
            }
        }
    }
}
