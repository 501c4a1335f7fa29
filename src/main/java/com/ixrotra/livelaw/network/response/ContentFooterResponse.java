package com.ixrotra.livelaw.network.response;

import java.util.List;

/**
 * Content blocks of one type (faq, testimonial, whysubscribe).
 */
public class ContentFooterResponse extends ErrorCheckResponse {
    private List<ContentItem> content;

    public List<ContentItem> getContent() {
        return content;
    }
}
