/*
 * Holds up to ten spotlight image strings, each read from its own JSON key, trending_img_1 through
 * trending_img_10. The class is Parcelable, so the set can move between Android components.
 * writeToParcel writes the ten strings in ascending order, and the protected constructor, reached
 * through CREATOR, reads them back in the same order. Callers pick an image by calling the getter
 * with the matching number rather than by index.
 */
package com.raltevik.epicon.getset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpotlightTrendingImages implements Parcelable {

    /**
     * The slots are ten fixed fields rather than a list. Gson ignores JSON keys beyond
     * trending_img_10, and any key that is missing leaves its slot null.
     */
    @Expose
    @SerializedName("trending_img_1")
    private String trendingImg1;
    @Expose
    @SerializedName("trending_img_2")
    private String trendingImg2;
    @Expose
    @SerializedName("trending_img_3")
    private String trendingImg3;
    @Expose
    @SerializedName("trending_img_4")
    private String trendingImg4;
    @Expose
    @SerializedName("trending_img_5")
    private String trendingImg5;
    @Expose
    @SerializedName("trending_img_6")
    private String trendingImg6;
    @Expose
    @SerializedName("trending_img_7")
    private String trendingImg7;
    @Expose
    @SerializedName("trending_img_8")
    private String trendingImg8;
    @Expose
    @SerializedName("trending_img_9")
    private String trendingImg9;
    @Expose
    @SerializedName("trending_img_10")
    private String trendingImg10;

    /**
     * Reads slots 1 to 10 in the order writeToParcel writes them. Inserting a slot means adding it
     * at the same position in both places; otherwise every later image shifts by one.
     */
    protected SpotlightTrendingImages(Parcel in) {
        trendingImg1 = (String) in.readValue(String.class.getClassLoader());
        trendingImg2 = (String) in.readValue(String.class.getClassLoader());
        trendingImg3 = (String) in.readValue(String.class.getClassLoader());
        trendingImg4 = (String) in.readValue(String.class.getClassLoader());
        trendingImg5 = (String) in.readValue(String.class.getClassLoader());
        trendingImg6 = (String) in.readValue(String.class.getClassLoader());
        trendingImg7 = (String) in.readValue(String.class.getClassLoader());
        trendingImg8 = (String) in.readValue(String.class.getClassLoader());
        trendingImg9 = (String) in.readValue(String.class.getClassLoader());
        trendingImg10 = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Creator<SpotlightTrendingImages> CREATOR = new Creator<SpotlightTrendingImages>() {
        @Override
        public SpotlightTrendingImages createFromParcel(Parcel in) {
            return new SpotlightTrendingImages(in);
        }

        @Override
        public SpotlightTrendingImages[] newArray(int size) {
            return new SpotlightTrendingImages[size];
        }
    };

    /**
     * Each getter returns its slot as stored. The value is null when the JSON lacked that key or
     * the parcel carried null.
     */
    public String getTrendingImg1() {
        return trendingImg1;
    }

    public String getTrendingImg2() {
        return trendingImg2;
    }

    public String getTrendingImg3() {
        return trendingImg3;
    }

    public String getTrendingImg4() {
        return trendingImg4;
    }

    public String getTrendingImg5() {
        return trendingImg5;
    }

    public String getTrendingImg6() {
        return trendingImg6;
    }

    public String getTrendingImg7() {
        return trendingImg7;
    }

    public String getTrendingImg8() {
        return trendingImg8;
    }

    public String getTrendingImg9() {
        return trendingImg9;
    }

    public String getTrendingImg10() {
        return trendingImg10;
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue records a type tag before each string, so null slots round-trip as null. The
     * tenth value written must be the tenth one read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(trendingImg1);
        dest.writeValue(trendingImg2);
        dest.writeValue(trendingImg3);
        dest.writeValue(trendingImg4);
        dest.writeValue(trendingImg5);
        dest.writeValue(trendingImg6);
        dest.writeValue(trendingImg7);
        dest.writeValue(trendingImg8);
        dest.writeValue(trendingImg9);
        dest.writeValue(trendingImg10);
    }
}
