/*
 * Groups trending-search entries under one display title and type. Gson fills the nested list from
 * the "contents" array. Parcelling writes the two strings and then the list. Each
 * GetSetTrendingNewSearch element is written and recreated through its own Parcelable code.
 */
package com.raltevik.epicon.getset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetSetTrendingSearch implements Parcelable
{

    @SerializedName("display_title")
    @Expose
    private String display_title;
    @SerializedName("display_type")
    @Expose
    private String display_type;
    @SerializedName("contents")
    @Expose
    private List<GetSetTrendingNewSearch> getSetTrendingNewSearches = null;

    protected GetSetTrendingSearch(Parcel in) {
        display_title = (String) in.readValue(String.class.getClassLoader());
        display_type = (String) in.readValue(String.class.getClassLoader());
        this.getSetTrendingNewSearches = new ArrayList<>();
        // The list is created before readList fills it. The element class loader lets the
        // framework find the CREATOR of GetSetTrendingNewSearch. A null list written earlier comes
        // back empty.
        in.readList(this.getSetTrendingNewSearches, GetSetTrendingNewSearch.class.getClassLoader());
    }

    public static final Creator<GetSetTrendingSearch> CREATOR = new Creator<GetSetTrendingSearch>() {
        @Override
        public GetSetTrendingSearch createFromParcel(Parcel in) {
            return new GetSetTrendingSearch(in);
        }

        @Override
        public GetSetTrendingSearch[] newArray(int size) {
            return new GetSetTrendingSearch[size];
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
        dest.writeList(getSetTrendingNewSearches);
    }

    public String getDisplay_title() {
        return display_title;
    }

    public String getDisplay_type() {
        return display_type;
    }

    /**
     * Returns the held list itself. It may be null before any parcel round trip if the JSON had no
     * "contents" key.
     */
    public List<GetSetTrendingNewSearch> getSetTrendingNewSearchList() {
        return getSetTrendingNewSearches;
    }
}
