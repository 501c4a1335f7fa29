package com.ixrotra.livelaw.network.response;

import g8.b_2;

/**
 * Does not extend ErrorCheckResponse, so it carries no error flags of its own. FooterListResponse
 * holds a list of these.
 */
public class FooterBannerResponse {

    @b_2("url")
    private String mUrl;
    @b_2("cat_id")
    private String mCatId;
    /**
     * mWebId and mUid are boxed Longs and may be null; unboxing an unset one throws
     * NullPointerException.
     */
    @b_2("webId")
    private Long mWebId;
    /**
     * The count is a String, unlike the Long ids, so it must be parsed before any arithmetic.
     */
    @b_2("news_count")
    private String mNewsCount;
    @b_2("element")
    private String mElement;
    @b_2("page_name")
    private String mPageName;
    @b_2("heading")
    private String mHeading;
    @b_2("content")
    private String mContent;
    @b_2("uid")
    private Long mUid;
    @b_2("content_type")
    private String mContentType;
    @b_2("content_type_id")
    private String mContentTypeId;
    @b_2("mixin_name")
    private String mMixinName;

    public String getCatId() {
        return mCatId;
    }

    public String getContent() {
        return mContent;
    }

    public String getContentType() {
        return mContentType;
    }

    public String getContentTypeId() {
        return mContentTypeId;
    }

    public String getElement() {
        return mElement;
    }

    public String getHeading() {
        return mHeading;
    }

    public String getMixinName() {
        return mMixinName;
    }

    public String getNewsCount() {
        return mNewsCount;
    }

    public String getPageName() {
        return mPageName;
    }

    public Long getUid() {
        return mUid;
    }

    public String getUrl() {
        return mUrl;
    }

    public Long getWebId() {
        return mWebId;
    }

    public void setCatId(String catId) {
        mCatId = catId;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setContentType(String contentType) {
        mContentType = contentType;
    }

    public void setContentTypeId(String contentTypeId) {
        mContentTypeId = contentTypeId;
    }

    public void setElement(String element) {
        mElement = element;
    }

    public void setHeading(String heading) {
        mHeading = heading;
    }

    public void setMixinName(String mixinName) {
        mMixinName = mixinName;
    }

    public void setNewsCount(String newsCount) {
        mNewsCount = newsCount;
    }

    public void setPageName(String pageName) {
        mPageName = pageName;
    }

    public void setUid(Long uid) {
        mUid = uid;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setWebId(Long webId) {
        mWebId = webId;
    }
}
