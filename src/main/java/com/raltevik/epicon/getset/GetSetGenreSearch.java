/*
 * One titled section of a genre, holding a display title, a display type and the ContentData
 * entries it shows; Gson fills it from JSON and Parcelable carries it between components. Fields
 * are written and read in the same fixed order, title, type, then contents, so a new field must be
 * added at the same position on both sides.
 */
package com.raltevik.epicon.getset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetSetGenreSearch implements Parcelable {

    @SerializedName("display_title")
    @Expose
    private String display_title;
    @SerializedName("display_type")
    @Expose
    private String display_type;
    @SerializedName("contents")
    @Expose
    private List<ContentData> contentDataList = null;

    protected GetSetGenreSearch(Parcel in) {
        display_title = (String) in.readValue(String.class.getClassLoader());
        display_type = (String) in.readValue(String.class.getClassLoader());
        // readList fills an existing list rather than returning one, so the list is created first;
        // ContentData's class loader lets its parcelled entries be rebuilt.
        contentDataList = new ArrayList<>();
        in.readList(contentDataList, ContentData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(display_title);
        dest.writeValue(display_type);
        dest.writeList(contentDataList);
    }

    public static final Creator<GetSetGenreSearch> CREATOR = new Creator<GetSetGenreSearch>() {
        @Override
        public GetSetGenreSearch createFromParcel(Parcel in) {
            return new GetSetGenreSearch(in);
        }

        @Override
        public GetSetGenreSearch[] newArray(int size) {
            return new GetSetGenreSearch[size];
        }
    };

    public String getDisplay_title() {
        return display_title;
    }

    public String getDisplay_type() {
        return display_type;
    }

    public List<ContentData> getContentDataList() {
        return contentDataList;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
