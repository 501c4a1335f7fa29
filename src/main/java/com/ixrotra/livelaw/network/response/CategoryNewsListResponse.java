/*
 * Carries a list of CategoryNews under the key news next to the inherited error fields; the list
 * stays null if the reply omits it.
 */
package com.ixrotra.livelaw.network.response;

import com.ixrotra.livelaw.network.models.CategoryNews;

import java.util.List;

public class CategoryNewsListResponse extends ErrorCheckResponse {

    private List<CategoryNews> news;

    public CategoryNewsListResponse() {
    }

    public List<CategoryNews> getNews() {
        return news;
    }

    public void setNews(List<CategoryNews> news) {
        this.news = news;
    }
}
