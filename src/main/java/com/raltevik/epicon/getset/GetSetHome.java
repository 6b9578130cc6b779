/*
 * Wraps a single PageData object read from the "pageData" JSON key and makes it Parcelable by
 * writing and reading that one value.
 */
package com.raltevik.epicon.getset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetSetHome implements Parcelable {

    @SerializedName("pageData")
    @Expose
    private PageData pageData;

    /**
     * readValue uses PageData's class loader to rebuild the nested object, and a null written
     * value reads back as null.
     */
    private GetSetHome(Parcel in) {
        pageData = (PageData) in.readValue(PageData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(pageData);
    }

    public static final Creator<GetSetHome> CREATOR = new Creator<GetSetHome>() {
        @Override
        public GetSetHome createFromParcel(Parcel in) {
            return new GetSetHome(in);
        }

        @Override
        public GetSetHome[] newArray(int size) {
            return new GetSetHome[size];
        }
    };

    public PageData getPageData() {
        return pageData;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
