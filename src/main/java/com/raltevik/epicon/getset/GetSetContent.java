/*
 * Parcelable reply that adds a Contents object, the five category lists, to BaseReponse. Only
 * contents is written to the parcel, so inherited fields do not cross it.
 */
package com.raltevik.epicon.getset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetSetContent extends BaseReponse implements Parcelable {

    @SerializedName("contents")
    @Expose
    private Contents contents;


    protected GetSetContent(Parcel in) {
        // writeValue stores Contents as a Parcelable with its class name. readValue uses the
        // Contents class loader to find Contents.CREATOR, which rebuilds the five lists in their
        // fixed order.
        contents = (Contents) in.readValue(Contents.class.getClassLoader());
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(contents);
    }


    @Override
    public int describeContents() {
        return 0;
    }


    public static final Parcelable.Creator<GetSetContent> CREATOR = new Parcelable.Creator<GetSetContent>() {

        @Override
        public GetSetContent createFromParcel(Parcel in) {
            return new GetSetContent(in);
        }

        @Override
        public GetSetContent[] newArray(int size) {
            return new GetSetContent[size];
        }

    };


    public Contents getContents() {
        return contents;
    }

}
