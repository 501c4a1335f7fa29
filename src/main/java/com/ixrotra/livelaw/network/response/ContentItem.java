/*
 * Represents one content entry decoded by Gson, combining article fields (heading, description,
 * date, type name, image, lite url) with person and question fields (name, designation, questions,
 * answers) and a media id string. Every field is a string bound by an explicit @SerializedName,
 * and each has a getter and a setter.
 */
package com.ixrotra.livelaw.network.response;

import com.google.gson.annotations.SerializedName;

public class ContentItem {

    @SerializedName("heading")
    private String heading;
    @SerializedName("description")
    private String description;
    /**
     * The content date is kept as raw text from date_content.
     */
    @SerializedName("date_content")
    private String dateContent;
    @SerializedName("content_type_name")
    private String contentTypeName;
    /**
     * Read from the key images into a single String field and returned unchanged by getImage.
     */
    @SerializedName("images")
    private String image;
    @SerializedName("app_lite_url")
    private String appLiteUrl;
    @SerializedName("name")
    private String name;
    @SerializedName("designation")
    private String designation;
    /**
     * Questions and answers are one string each; this class neither pairs nor splits them.
     */
    @SerializedName("questions")
    private String questions;
    @SerializedName("answers")
    private String answers;
    /**
     * One string even though the key is plural; getting separate ids out of it is left to callers.
     */
    @SerializedName("mediaIds")
    private String mediaIds;

    public String getAnswers() {
        return answers;
    }

    public String getAppLiteUrl() {
        return appLiteUrl;
    }

    public String getContentTypeName() {
        return contentTypeName;
    }

    public String getDateContent() {
        return dateContent;
    }

    public String getDescription() {
        return description;
    }

    public String getDesignation() {
        return designation;
    }

    public String getHeading() {
        return heading;
    }

    public String getImage() {
        return image;
    }

    public String getMediaIds() {
        return mediaIds;
    }

    public String getName() {
        return name;
    }

    public String getQuestions() {
        return questions;
    }


    public void setAnswers(String answers) {
        this.answers = answers;
    }

    public void setAppLiteUrl(String appLiteUrl) {
        this.appLiteUrl = appLiteUrl;
    }

    public void setContentTypeName(String contentTypeName) {
        this.contentTypeName = contentTypeName;
    }

    public void setDateContent(String dateContent) {
        this.dateContent = dateContent;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMediaIds(String mediaIds) {
        this.mediaIds = mediaIds;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuestions(String questions) {
        this.questions = questions;
    }
}
