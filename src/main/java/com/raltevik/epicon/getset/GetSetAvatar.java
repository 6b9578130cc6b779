/*
 * Gson target for an avatar list reply: a success flag, a message, and a list of strings that is
 * null when avatars is absent. Its Parcel constructor and writeToParcel mirror each other:
 * success, then message, then the list.
 */
package com.raltevik.epicon.getset;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetSetAvatar {

    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("avatars")
    @Expose
    private List<String> avatars = null;

    protected GetSetAvatar(Parcel in) {
        // success was written as a boxed Boolean and is unboxed here. The list is created before
        // readList because readList only appends, and a list written as null is read back empty.
        success = (Boolean) in.readValue(Boolean.class.getClassLoader());
        message = (String) in.readValue(String.class.getClassLoader());
        avatars = new ArrayList<>();
        in.readList(avatars, String.class.getClassLoader());
    }


    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(success);
        dest.writeValue(message);
        dest.writeList(avatars);
    }

    public int describeContents() {
        return 0;
    }

    public boolean getSuccess() {
        return success;
    }


    public String getMessage() {
        return message;
    }

    public List<String> getAvatars() {
        return avatars;
    }

}
