/*
 * Describes a named genre with a display type and a list of GetSetGenreSearch sections, filled by
 * Gson and passed between Android components as a Parcelable. The parcel constructor must read
 * name, display_type, then the list, in exactly the order writeToParcel writes them, or values
 * shift into the wrong fields.
 */
package com.raltevik.epicon.getset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetSetGenre implements Parcelable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("display_type")
    @Expose
    private String display_type;
    @SerializedName("lists")
    @Expose
    private List<GetSetGenreSearch> getSetGenreSearches = null;

    protected GetSetGenre(Parcel in) {
        name = (String) in.readValue(String.class.getClassLoader());
        display_type = (String) in.readValue(String.class.getClassLoader());
        // A fresh list is made before readList because readList appends into an existing list
        // rather than returning one; its entries are decoded with GetSetGenreSearch's class
        // loader.
        getSetGenreSearches = new ArrayList<>();
        in.readList(getSetGenreSearches, GetSetGenreSearch.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(name);
        dest.writeValue(display_type);
        dest.writeList(getSetGenreSearches);
    }

    public static final Creator<GetSetGenre> CREATOR = new Creator<GetSetGenre>() {
        @Override
        public GetSetGenre createFromParcel(Parcel in) {
            return new GetSetGenre(in);
        }

        @Override
        public GetSetGenre[] newArray(int size) {
            return new GetSetGenre[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getDisplay_type() {
        return display_type;
    }

    public List<GetSetGenreSearch> getSetGenreSearches() {
        return getSetGenreSearches;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
