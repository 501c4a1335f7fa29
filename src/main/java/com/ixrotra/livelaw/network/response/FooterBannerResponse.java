/*
 * Describes one footer or banner block decoded by Gson: url, category id, web id, news count,
 * element, page name, heading, content, uid, content type and its id, and mixin name. Fields carry
 * an m prefix, @SerializedName binds each to its JSON key, and the public accessors drop the
 * prefix. It does not extend ErrorCheckResponse; FooterListResponse holds a list of these.
 */
package com.ixrotra.livelaw.network.response;

import com.google.gson.annotations.SerializedName;

public class FooterBannerResponse {

    @SerializedName("url")
    private String mUrl;
    @SerializedName("cat_id")
    private String mCatId;
    /**
     * webId and uid are boxed Long, so each is null when its key is absent, and unboxing it then
     * throws NullPointerException.
     */
    @SerializedName("webId")
    private Long mWebId;
    /**
     * The news count stays a string, unlike the two numeric ids, so callers parse it before using
     * it as a number.
     */
    @SerializedName("news_count")
    private String mNewsCount;
    @SerializedName("element")
    private String mElement;
    @SerializedName("page_name")
    private String mPageName;
    @SerializedName("heading")
    private String mHeading;
    @SerializedName("content")
    private String mContent;
    @SerializedName("uid")
    private Long mUid;
    /**
     * content_type and content_type_id are both strings; nothing here links the id to a type name.
     */
    @SerializedName("content_type")
    private String mContentType;
    @SerializedName("content_type_id")
    private String mContentTypeId;
    @SerializedName("mixin_name")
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
