/*
 * Carries a subcategory's id, name and image URL between screens as a Parcelable. The parcel
 * constructor and writeToParcel must keep the same order (catId, name, imageUrl), because a Parcel
 * holds values by position, not by field name.
 */
package com.ixrotra.livelaw.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;

/**
 * A child category of a menu category; passed between screens in an Intent.
 */
public class SubCategory implements Parcelable {
    private String catId;
    private String name;
    private String imageUrl;

    /** By name, ignoring case. */
    public static final Comparator<SubCategory> BY_NAME_ALPHABETICAL =
            (first, second) -> String.valueOf(first.getName()).compareToIgnoreCase(String.valueOf(second.getName()));

    /**
     * Leaves all three fields null. The class has no setters.
     */
    public SubCategory() {
    }

    /**
     * Reads the strings back in the order writeToParcel wrote them. Swapping two reads would
     * silently put, for example, the name into catId.
     */
    protected SubCategory(Parcel in) {
        catId = in.readString();
        name = in.readString();
        imageUrl = in.readString();
    }

    /**
     * Android rebuilds a SubCategory, or an array of them, from a parcel through this field.
     * Parcelable needs it public, static and named CREATOR.
     */
    public static final Creator<SubCategory> CREATOR = new Creator<SubCategory>() {
        @Override
        public SubCategory createFromParcel(Parcel in) {
            return new SubCategory(in);
        }

        @Override
        public SubCategory[] newArray(int size) {
            return new SubCategory[size];
        }
    };

    public String getCatId() {
        return catId;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the contents is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(catId);
        dest.writeString(name);
        dest.writeString(imageUrl);
    }
}
