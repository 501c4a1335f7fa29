/*
 * Handles each web-contents response for MainActivityTab and shows popup banners from it. A thrown
 * failure hides the progress bar and opens the retry dialog tagged "web_contents". An error
 * response does the same and also toasts its message. On success every popup_banner entry with a
 * non-empty link and image URL is passed to showPopupBanner, unless the end drawer is open; all
 * other element types are ignored.
 */
package com.ixrotra.livelaw.activities.main;

import android.view.View;

import androidx.core.view.GravityCompat;

import androidx.lifecycle.Observer;

import app.core.AppUtils;

import com.ixrotra.livelaw.network.response.FooterBannerResponse;
import com.ixrotra.livelaw.network.response.FooterListResponse;

public final class PopupBannerObserver implements Observer {
    public final MainActivityTab activity;

    public PopupBannerObserver(MainActivityTab activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object response) {
        // Unchecked cast: the observed LiveData must emit FooterListResponse.
        FooterListResponse response2 = (FooterListResponse) response;
        boolean throwable = response2.isThrowable();
        MainActivityTab activity = this.activity;
        if (throwable) {
            activity.progressBar.setVisibility(View.GONE);
            activity.showRetryDialog(activity, "web_contents");
        } else if (response2.isError() || response2.getErrorCodeResponse() != null) {
            activity.showRetryDialog(activity, "web_contents");
            activity.progressBar.setVisibility(View.GONE);
            AppUtils.showToast(activity, response2.getErrorMessage());
        } else {
            if (response2.getFooter() != null) {
                for (int i = 0; i < response2.getFooter().size(); i++) {
                    // getElement() must be non-null for each entry; the match is exact and
                    // case-sensitive.
                    if (((FooterBannerResponse) response2.getFooter().get(i)).getElement().contentEquals("popup_banner")) {
                        String footer_url = ((FooterBannerResponse) response2.getFooter().get(i)).getUrl();
                        String footer_img_url = ((FooterBannerResponse) response2.getFooter().get(i)).getContent();
                        String popupTitle = ((FooterBannerResponse) response2.getFooter().get(i)).getHeading();
                        // getUrl() and getContent() must be non-null; empty values skip the entry.
                        if (!footer_url.isEmpty() && !footer_img_url.isEmpty()) {
                            // An open END drawer suppresses the banner for this response.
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
