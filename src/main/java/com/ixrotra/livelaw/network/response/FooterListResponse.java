/*
 * Wraps a list of FooterBannerResponse under the key footer with the inherited error fields; the
 * list is null when the key is absent.
 */
package com.ixrotra.livelaw.network.response;

import java.util.List;

public class FooterListResponse extends ErrorCheckResponse {

    private List<FooterBannerResponse> footer;

    public List<FooterBannerResponse> getFooter() {
        return footer;
    }

    public void setFooter(List<FooterBannerResponse> footer) {
        this.footer = footer;
    }
}
