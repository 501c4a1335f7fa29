/*
 * Describes one category as decoded by Gson, with its id, name, media id, keywords, url and a
 * nested list of SubCategory entries. Two more fields, type and expanded, get their starting
 * values in code and change only when the JSON holds those keys or a setter is called.
 */
package com.ixrotra.livelaw.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Category {
    private String catId;
    private String name;
    private String mediaId;
    private String keywords;
    private String url;
    /**
     * Starts at 1 for each new instance, because Gson uses the no-argument constructor and keeps
     * the initializer; it is overwritten only if the JSON has a type key.
     */
    private int type = 1;
    /**
     * Starts false and changes only through setExpanded; nothing in this class ties it to the
     * subcategory list.
     */
    private boolean expanded = false;
    /**
     * Filled from the JSON key childs; stays null when that key is absent, so callers must check
     * before iterating.
     */
    @SerializedName("childs")
    private ArrayList<SubCategory> subCategoryList;

    public Category() {
    }

    public String getCatId() {
        return catId;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getName() {
        return name;
    }

    public ArrayList<SubCategory> getSubCategoryList() {
        return subCategoryList;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubCategoryList(ArrayList<SubCategory> subCategoryList) {
        this.subCategoryList = subCategoryList;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
