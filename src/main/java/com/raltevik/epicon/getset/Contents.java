/*
 * Gson target that sorts content items into five category lists and carries them between Android
 * components as a Parcelable. Gson fills the fields from JSON, and a list stays null when its key
 * is absent. The only other way to build an instance is through CREATOR, which calls the private
 * Parcel constructor.
 */
package com.raltevik.epicon.getset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Contents implements Parcelable {

    /**
     * The alternate names let Gson bind the same list from a lowercase key or from a label in a
     * non-Latin script.
     */
    @Expose
    @SerializedName(value = "WATCH", alternate = {"watch", "देखें", "பார்க்க"})
    private List<ContentData> watch = null;
    @Expose
    @SerializedName(value = "READ", alternate = {"read", "पढ़े", "படிக்க"})
    private List<ContentData> read = null;
    @Expose
    @SerializedName(value = "LISTEN", alternate = {"listen", "सुने", "கேளுங்கள்"})
    private List<ContentData> listen = null;
    @Expose
    @SerializedName(value = "PLAY", alternate = {"play"})
    private List<ContentData> play = null;
    @Expose
    @SerializedName(value = "WIN", alternate = {"win"})
    private List<ContentData> win = null;


    /**
     * Reads the lists in the order writeToParcel writes them: watch, read, listen, play, win.
     * Swapping any pair in either method puts items into the wrong category. Each list is created
     * first because readList only appends to a list it is given.
     */
    private Contents(Parcel in) {
        watch = new ArrayList<>();
        in.readList(watch, ContentData.class.getClassLoader());
        read = new ArrayList<>();
        in.readList(read, ContentData.class.getClassLoader());
        listen = new ArrayList<>();
        in.readList(listen, ContentData.class.getClassLoader());
        play = new ArrayList<>();
        in.readList(play, ContentData.class.getClassLoader());
        win = new ArrayList<>();
        in.readList(win, ContentData.class.getClassLoader());
    }

    public List<ContentData> getWatch() {
        return watch;
    }

    public List<ContentData> getRead() {
        return read;
    }

    public List<ContentData> getListen() {
        return listen;
    }

    public List<ContentData> getPlay() {
        return play;
    }

    public List<ContentData> getWin() {
        return win;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a negative count, which readList treats as no items. So a
        // category that was null before parceling comes back as an empty list.
        dest.writeList(watch);
        dest.writeList(read);
        dest.writeList(listen);
        dest.writeList(play);
        dest.writeList(win);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Contents> CREATOR = new Parcelable.Creator<Contents>() {

        @Override
        public Contents createFromParcel(Parcel in) {
            return new Contents(in);
        }

        @Override
        public Contents[] newArray(int size) {
            return new Contents[size];
        }

    };


}
