/*
 * Carries one news article as decoded by Gson: identifiers, heading, description, story body,
 * dates, category data, media and link fields, and several server flags kept as strings. Each
 * field has a getter. Each also has a setter except textToSpeechMp3Url. The class keeps two
 * separate bookmark values, the is_bookmarked string and a boolean, and copies nothing between
 * them.
 */
package com.ixrotra.livelaw.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryNews {

    @SerializedName("date_news")
    private String dateNews;
    private String newsId;
    /**
     * Single main category string from the maincategory key, kept apart from the categories list
     * further down.
     */
    @SerializedName("maincategory")
    private String mainCategory;
    private String keywords;
    private String heading;
    private String description;
    private String authorId;
    private String tags;
    private String url;
    @SerializedName("date_created")
    private String dateCreated;
    private String parentId;
    private String mediaId;
    private String story;
    @SerializedName("app_lite_url")
    private String appLiteUrl;
    /**
     * The JSON key news_speech_file_path fills this field; it has a getter but no setter, so only
     * deserialization or reflection sets it.
     */
    @SerializedName("news_speech_file_path")
    private String textToSpeechMp3Url;
    private String source;
    /**
     * List of embed strings; null rather than empty when the JSON omits the key.
     */
    private List<String> embeds;
    /**
     * The count arrives as a string, so any arithmetic on it needs parsing first.
     */
    @SerializedName("buzz_count")
    private String buzzCount;
    private String videoUrl;
    /**
     * is_open, is_paid, is_bookmarked and need_refresh are all kept as raw strings; this class
     * never turns them into booleans.
     */
    @SerializedName("is_open")
    private String isOpen;
    @SerializedName("is_paid")
    private String isPaid;
    @SerializedName("is_bookmarked")
    private String isBookmarked;
    @SerializedName("need_refresh")
    private String needRefresh;

    private String thumbUrl;
    private List<String> categories;
    /**
     * Boolean bookmark state, separate from the string isBookmarked; isBookmarked() and
     * setBookmarked use this field, while getIsBookmarked and setIsBookmarked use the string.
     */
    private boolean bookmarked;

    /**
     * Returns the boolean field only; nothing here copies the is_bookmarked string into it.
     */
    public boolean isBookmarked(){
        return bookmarked;
    }

    public String getAppLiteUrl() {
        return appLiteUrl;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getBuzzCount() {
        return buzzCount;
    }

    public List<String> getCategories() {
        return categories;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public String getDateNews() {
        return dateNews;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getEmbeds() {
        return embeds;
    }

    public String getHeading() {
        return heading;
    }

    /**
     * Returns the raw is_bookmarked string as received, independent of isBookmarked().
     */
    public String getIsBookmarked() {
        return isBookmarked;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public String getIsPaid() {
        return isPaid;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getMainCategory() {
        return mainCategory;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getNeedRefresh() {
        return needRefresh;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getSource() {
        return source;
    }

    public String getStory() {
        return story;
    }

    public String getTags() {
        return tags;
    }

    /**
     * Returns the string read from news_speech_file_path unchanged.
     */
    public String getTextToSpeechMp3Url() {
        return textToSpeechMp3Url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setAppLiteUrl(String appLiteUrl) {
        this.appLiteUrl = appLiteUrl;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    public void setBuzzCount(String buzzCount) {
        this.buzzCount = buzzCount;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setDateNews(String dateNews) {
        this.dateNews = dateNews;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmbeds(List<String> embeds) {
        this.embeds = embeds;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setIsBookmarked(String isBookmarked) {
        this.isBookmarked = isBookmarked;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public void setIsPaid(String isPaid) {
        this.isPaid = isPaid;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setMainCategory(String mainCategory) {
        this.mainCategory = mainCategory;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setNeedRefresh(String needRefresh) {
        this.needRefresh = needRefresh;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStory(String story) {
        this.story = story;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
