/*
 * Holds one buzz item as Gson reads it from JSON: id, heading, story, url and creation date, all
 * kept as strings, with a no-argument constructor and a plain getter and setter for each field.
 */
package com.ixrotra.livelaw.network.models;

import com.google.gson.annotations.SerializedName;

public class Buzz {

    private String id;
    private String heading;
    private String story;
    private String url;
    /**
     * The JSON key date_created fills dateCreated; the other fields match keys of their own name
     * under Gson's default naming.
     */
    @SerializedName("date_created")
    private String dateCreated;

    public Buzz() {
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public String getHeading() {
        return heading;
    }

    public String getId() {
        return id;
    }

    public String getStory() {
        return story;
    }

    public String getUrl() {
        return url;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStory(String story) {
        this.story = story;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
