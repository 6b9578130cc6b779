/*
 * Describes one trending-search entry: display title and type, identifiers, thumbnail and icon,
 * catalog name and number, and a nested list of ContentData items. Gson fills it from JSON.
 * Parcelling writes the seven strings, then catalogId, then the list, and the parcel constructor
 * reads them in that same order. writeList passes each list element to writeValue, so ContentData
 * must be a type writeValue can store.
 */
package com.raltevik.epicon.getset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetSetTrendingNewSearch implements Parcelable
{

    @SerializedName("display_title")
    @Expose
    private String display_title;
    @SerializedName("display_type")
    @Expose
    private String display_type;
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("slug")
    @Expose
    private String slug;
    /**
     * Declared before several scalar fields but parcelled last, after catalogId. For the parcel,
     * only the order in writeToParcel and the parcel constructor matters.
     */
    @SerializedName("contents")
    @Expose
    private List<ContentData> contentDataList = null;

    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;

    @SerializedName("catalogName")
    @Expose
    private String catalogName;
    @SerializedName("icon")
    @Expose
    private String icon;

    /**
     * An int, so a missing key reads as 0 rather than null.
     */
    @SerializedName("catalogId")
    @Expose
    private int catalogId;

    protected GetSetTrendingNewSearch(Parcel in) {
        display_title = (String) in.readValue(String.class.getClassLoader());
        display_type = (String) in.readValue(String.class.getClassLoader());
        id = (String) in.readValue(String.class.getClassLoader());
        slug = (String) in.readValue(String.class.getClassLoader());
        thumbnail = (String) in.readValue(String.class.getClassLoader());
        catalogName = (String) in.readValue(String.class.getClassLoader());
        icon = (String) in.readValue(String.class.getClassLoader());
        // Unboxes the Integer that writeValue stored for the int field. It is read before the
        // list, just as it was written.
        catalogId = (Integer) in.readValue(Integer.class.getClassLoader());
        // readList fills an existing list, so the list is created first. A null list written
        // earlier returns as an empty one.
        this.contentDataList = new ArrayList<>();
        in.readList(this.contentDataList, ContentData.class.getClassLoader());
    }

    public static final Creator<GetSetTrendingNewSearch> CREATOR = new Creator<GetSetTrendingNewSearch>() {
        @Override
        public GetSetTrendingNewSearch createFromParcel(Parcel in) {
            return new GetSetTrendingNewSearch(in);
        }

        @Override
        public GetSetTrendingNewSearch[] newArray(int size) {
            return new GetSetTrendingNewSearch[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(display_title);
        dest.writeValue(display_type);
        dest.writeValue(id);
        dest.writeValue(slug);
        dest.writeValue(thumbnail);
        dest.writeValue(catalogName);
        dest.writeValue(icon);
        dest.writeValue(catalogId);
        dest.writeList(contentDataList);
    }

    public String getDisplay_title() {
        return display_title;
    }

    public String getDisplay_type() {
        return display_type;
    }

    public String getId() {
        return id;
    }

    public String getSlug() {
        return slug;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getIcon() {
        return icon;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public int getCatalogId() {
        return catalogId;
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public List<ContentData> getContentDataList() {
        return contentDataList;
    }
}
