/*
 * Model for one search section, built by Gson from JSON and passed between components as a
 * Parcelable. It holds a name, a display type and the entries of GetSetTrendingSearch under
 * "lists". writeToParcel writes the two strings and then the list, and the Parcel constructor
 * reads them back in that same order.
 */
package com.raltevik.epicon.getset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetSetSearch implements Parcelable {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("display_type")
    @Expose
    private String display_type;

    @SerializedName("lists")
    @Expose
    private List<GetSetTrendingSearch> getSetTrendingSearches = null;

    protected GetSetSearch(Parcel in) {
        name = (String) in.readValue(String.class.getClassLoader());
        display_type = (String) in.readValue(String.class.getClassLoader());
        // readList fills an existing list, so it must not be null
        getSetTrendingSearches = new ArrayList<>();
        in.readList(getSetTrendingSearches,GetSetTrendingSearch.class.getClassLoader());
    }

    public static final Creator<GetSetSearch> CREATOR = new Creator<GetSetSearch>() {
        @Override
        public GetSetSearch createFromParcel(Parcel in) {
            return new GetSetSearch(in);
        }

        @Override
        public GetSetSearch[] newArray(int size) {
            return new GetSetSearch[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(name);
        dest.writeValue(display_type);
        // Each element goes through writeValue, so GetSetTrendingSearch must be a type Parcel can
        // write. readList then uses its class loader to rebuild each entry.
        dest.writeList(getSetTrendingSearches);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public String getDisplay_type() {
        return display_type;
    }

    public List<GetSetTrendingSearch> getGetSetTrendingSearches() {
        return getSetTrendingSearches;
    }
}
