/*
 * Adds a "data" object to what BaseReponse holds: a MethodData with a list of Method entries and
 * two section strings. Both classes are Parcelable. Data writes only its methodData, so nothing
 * inherited from BaseReponse crosses the parcel. MethodData writes its list before its two
 * strings.
 */
package com.raltevik.epicon.getset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Data extends BaseReponse implements Parcelable {

    @SerializedName("data")
    @Expose
    private MethodData methodData = null;


    protected Data(Parcel in) {
        // readValue reads the type tag that writeValue stored and, for a Parcelable, finds its
        // CREATOR through the given class loader. A null methodData round-trips as null.
        methodData = (MethodData) in.readValue(Data.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(methodData);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {

        @Override
        public Data createFromParcel(Parcel in) {
            return new Data(in);
        }

        @Override
        public Data[] newArray(int size) {
            return new Data[size];
        }

    };

    public MethodData getMethodData() {
        return methodData;
    }

    /**
     * Static nested class, so instances hold no reference to an enclosing Data.
     */
    public static class MethodData implements Parcelable {

        @SerializedName("methods")
        @Expose
        private List<Method> methods = null;
        @SerializedName("section_title")
        @Expose
        private String sectionTitle;
        @SerializedName("section_link_text")
        @Expose
        private String sectionLinkText;

        /**
         * This CREATOR is what lets writeValue and readValue in Data nest a MethodData inside the
         * parcel.
         */
        public static final Parcelable.Creator<MethodData> CREATOR = new Parcelable.Creator<MethodData>() {

            @Override
            public MethodData createFromParcel(Parcel in) {
                return new MethodData(in);
            }

            @Override
            public MethodData[] newArray(int size) {
                return new MethodData[size];
            }

        };


        /**
         * The order is methods, section title, then section link text, matching writeToParcel. The
         * list is created here because readList fills an existing list, and a list written as null
         * comes back empty.
         */
        protected MethodData(Parcel in) {
            methods = new ArrayList<>();
            in.readList(methods, Method.class.getClassLoader());
            sectionTitle = (String) in.readValue(String.class.getClassLoader());
            sectionLinkText = (String) in.readValue(String.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(methods);
            dest.writeValue(sectionTitle);
            dest.writeValue(sectionLinkText);
        }

        @Override
        public int describeContents() {
            return 0;
        }


        public List<Method> getMethods() {
            return methods;
        }

        public String getSectionTitle() {
            return sectionTitle;
        }

        public String getSectionLinkText() {
            return sectionLinkText;
        }

    }
}
