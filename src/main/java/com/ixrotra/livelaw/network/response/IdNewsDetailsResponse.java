/*
 * Holds news details as a list of CategoryNews under the key news with the inherited error fields,
 * the same shape as CategoryNewsListResponse.
 */
package com.ixrotra.livelaw.network.response;

import com.ixrotra.livelaw.network.models.CategoryNews;

import java.util.List;

public class IdNewsDetailsResponse extends ErrorCheckResponse {

    private List<CategoryNews> news;

    public IdNewsDetailsResponse() {
    }

    public List<CategoryNews> getNews() {
        return news;
    }

    public void setNews(List<CategoryNews> news) {
        this.news = news;
    }
}
