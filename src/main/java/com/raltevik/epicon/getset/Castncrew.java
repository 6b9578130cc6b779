/*
 * Holds author, publisher and paperback text parsed by Gson from capitalized keys. It travels
 * between Android components as a Parcelable, with the three values kept in a fixed order.
 */
package com.raltevik.epicon.getset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Castncrew implements Parcelable {

    public final static Parcelable.Creator<Castncrew> CREATOR = new Creator<Castncrew>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Castncrew createFromParcel(Parcel in) {
            return new Castncrew(in);
        }

        public Castncrew[] newArray(int size) {
            return (new Castncrew[size]);
        }

    };
    /**
     * Gson matches Author, Publisher and Paperback case-sensitively, so lowercase keys leave these
     * fields null.
     */
    @SerializedName("Author")
    @Expose
    private String author;
    @SerializedName("Publisher")
    @Expose
    private String publisher;
    @SerializedName("Paperback")
    @Expose
    private String paperback;

    /**
     * Reads author, publisher and paperback in the same order writeToParcel writes them. A
     * mismatch would swap values without any error, since all three are strings.
     */
    protected Castncrew(Parcel in) {
        this.author = ((String) in.readValue((String.class.getClassLoader())));
        this.publisher = ((String) in.readValue((String.class.getClassLoader())));
        this.paperback = ((String) in.readValue((String.class.getClassLoader())));
    }

    public String getAuthor() {
        return author;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getPaperback() {
        return paperback;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(author);
        dest.writeValue(publisher);
        dest.writeValue(paperback);
    }

}
