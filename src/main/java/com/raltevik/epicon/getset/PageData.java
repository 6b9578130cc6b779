/*
 * Wraps a page's lists array as GetSetHomeList entries parsed by Gson. writeToParcel writes the
 * list with writeList, and the package-private constructor, reached through CREATOR, rebuilds it
 * with readList into a new ArrayList. A missing lists key leaves getLists returning null.
 */
package com.raltevik.epicon.getset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PageData {

    @SerializedName("lists")
    @Expose
    private List<GetSetHomeList> lists = null;

    /**
     * Allocates a fresh list before readList, because readList adds elements to the list it is
     * given.
     */
    PageData(Parcel in) {
        lists = new ArrayList<>();
        in.readList(lists, GetSetHomeList.class.getClassLoader());
    }

    public static final Parcelable.Creator<PageData> CREATOR = new Parcelable.Creator<PageData>() {
        @Override
        public PageData createFromParcel(Parcel in) {
            return new PageData(in);
        }

        @Override
        public PageData[] newArray(int size) {
            return new PageData[size];
        }
    };

    public List<GetSetHomeList> getLists() {
        return lists;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(lists);
    }
}
