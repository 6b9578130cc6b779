/*
 * Holds the options offered on a language and interest selection screen: lists of display
 * languages, content languages and interests, each entry a name with an icon. Gson fills the
 * nested Data and NameIcon objects from the "data" key, and each level can be written to and
 * rebuilt from an Android Parcel. Parcelling is nested: the outer object writes Data with
 * writeValue, Data writes its three lists with writeList, and each list writes its NameIcon
 * entries, so the read side must undo these steps in the same order.
 */
package com.raltevik.epicon.getset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetSetLanguageSelection extends BaseReponse {

    /**
     * Public as well as exposed through getData, so other code can read or replace it directly.
     */
    @SerializedName("data")
    @Expose
    public Data data;

    /**
     * readValue rebuilds the Data through Data's own CREATOR, found with Data's class loader; a
     * null written value comes back as null.
     */
    protected GetSetLanguageSelection(Parcel in) {
        data = (Data) in.readValue(Data.class.getClassLoader());
    }

    public static final Parcelable.Creator<GetSetLanguageSelection> CREATOR = new Parcelable.Creator<GetSetLanguageSelection>() {
        @Override
        public GetSetLanguageSelection createFromParcel(Parcel in) {
            return new GetSetLanguageSelection(in);
        }

        @Override
        public GetSetLanguageSelection[] newArray(int size) {
            return new GetSetLanguageSelection[size];
        }
    };

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(data);
    }

    public Data getData() {
        return data;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Static nested class, so a Data holds no reference to an enclosing
     * GetSetLanguageSelection and needs none to be created with new.
     */
    public static class Data implements Parcelable {

        /**
         * Public fields that stay null when their keys are missing from the JSON, though after
         * unparcelling each one is a list.
         */
        @SerializedName("display_languages")
        @Expose
        public List<NameIcon> displayLanguages = null;
        @SerializedName("content_languages")
        @Expose
        public List<NameIcon> contentLanguages = null;
        @SerializedName("interests")
        @Expose
        public List<NameIcon> interests = null;
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        /**
         * The three lists are created empty first because readList appends into them, and they are
         * read in the order writeToParcel writes them, display languages, content languages, then
         * interests; swapping two lines here would swap the lists.
         */
        protected Data(Parcel in) {
            displayLanguages = new ArrayList<>();
            contentLanguages = new ArrayList<>();
            interests = new ArrayList<>();
            in.readList(displayLanguages, NameIcon.class.getClassLoader());
            in.readList(contentLanguages, NameIcon.class.getClassLoader());
            in.readList(interests, NameIcon.class.getClassLoader());
        }


        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(displayLanguages);
            dest.writeList(contentLanguages);
            dest.writeList(interests);
        }

        public List<NameIcon> getDisplayLanguages() {
            return displayLanguages;
        }

        public List<NameIcon> getContentLanguages() {
            return contentLanguages;
        }

        public List<NameIcon> getInterests() {
            return interests;
        }

        public int describeContents() {
            return 0;
        }

    }

    /**
     * One selectable option made of a display name and an icon string. It is a static nested
     * class, so it is tied to no enclosing instance.
     */
    public static class NameIcon implements Parcelable {

        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("icon")
        @Expose
        public String icon;
        public static final Creator<NameIcon> CREATOR = new Creator<NameIcon>() {
            @Override
            public NameIcon createFromParcel(Parcel in) {
                return new NameIcon(in);
            }

            @Override
            public NameIcon[] newArray(int size) {
                return new NameIcon[size];
            }
        };

        /**
         * Reads name then icon, matching writeToParcel; a null on either side round-trips as null.
         */
        protected NameIcon(Parcel in) {
            name = (String) in.readValue(String.class.getClassLoader());
            icon = (String) in.readValue(String.class.getClassLoader());
        }


        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(name);
            dest.writeValue(icon);
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public int describeContents() {
            return 0;
        }

    }

}
