/*
 * Carries a list of ContentData items from the "content" key in addition to what BaseReponse
 * holds, and is Parcelable so the list can move between Android components.
 */
package com.raltevik.epicon.getset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetSetLiveTv extends BaseReponse implements Parcelable {

    @SerializedName("content")
    @Expose
    private List<ContentData> content = null;


    private GetSetLiveTv(Parcel in) {
        // Created empty because readList appends into the given list; with ContentData's class
        // loader each parcelled entry is rebuilt, and the list is the only value this class writes
        // or reads.
        content = new ArrayList<>();
        in.readList(content, ContentData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(content);
    }

    public static final Creator<GetSetLiveTv> CREATOR = new Creator<GetSetLiveTv>() {
        @Override
        public GetSetLiveTv createFromParcel(Parcel in) {
            return new GetSetLiveTv(in);
        }

        @Override
        public GetSetLiveTv[] newArray(int size) {
            return new GetSetLiveTv[size];
        }
    };

    public List<ContentData> getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
