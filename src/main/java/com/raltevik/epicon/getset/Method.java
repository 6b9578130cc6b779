/*
 * Describes one payment method offered to the user, as Gson parses it: its source, its titles and
 * description, offer text, two logo strings, a web URL and the available amount. The class has no
 * setters, so its values come either from Gson or from a Parcel. writeToParcel writes the nine
 * fields as tagged values, and the protected constructor, reached through CREATOR, reads them back
 * in the same sequence. The two field lists must therefore be kept in step.
 */
package com.raltevik.epicon.getset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Method implements Parcelable {

    @Expose
    @SerializedName("pg_source")
    private String pgSource;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("sub_title")
    private String subTitle;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("offer_title")
    private String offerTitle;
    @Expose
    @SerializedName("logo_small")
    private String logoSmall;
    @Expose
    @SerializedName("logo_large")
    private String logoLarge;
    @Expose
    @SerializedName("pwa_url")
    private String pwaUrl;
    /**
     * Kept as a String, so any arithmetic on the amount needs the caller to parse the text first.
     */
    @Expose
    @SerializedName("total_amount_available")
    private  String totalAmountAvailable;

    /**
     * Reads the nine values in the order writeToParcel writes them: pgSource first and
     * totalAmountAvailable last. A null that was written comes back as null rather than failing.
     */
    protected Method(Parcel in) {
        pgSource = (String) in.readValue(String.class.getClassLoader());
        title = (String) in.readValue(String.class.getClassLoader());
        subTitle = (String) in.readValue(String.class.getClassLoader());
        description = (String) in.readValue(String.class.getClassLoader());
        offerTitle = (String) in.readValue(String.class.getClassLoader());
        logoSmall = (String) in.readValue(String.class.getClassLoader());
        logoLarge = (String) in.readValue(String.class.getClassLoader());
        pwaUrl = (String) in.readValue(String.class.getClassLoader());
        totalAmountAvailable = (String) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<Method> CREATOR = new Creator<Method>() {
        @Override
        public Method createFromParcel(Parcel in) {
            return new Method(in);
        }

        @Override
        public Method[] newArray(int size) {
            return new Method[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every field goes through writeValue, which records a type tag before each value, so null
     * strings survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(pgSource);
        dest.writeValue(title);
        dest.writeValue(subTitle);
        dest.writeValue(description);
        dest.writeValue(offerTitle);
        dest.writeValue(logoSmall);
        dest.writeValue(logoLarge);
        dest.writeValue(pwaUrl);
        dest.writeValue(totalAmountAvailable);
    }

    public String getPgSource() {
        return pgSource;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getDescription() {
        return description;
    }

    public String getOfferTitle() {
        return offerTitle;
    }

    public String getLogoSmall() {
        return logoSmall;
    }

    public String getLogoLarge() {
        return logoLarge;
    }

    public String getPwaUrl() {
        return pwaUrl;
    }

    public String getTotalAmountAvailable() {
        return totalAmountAvailable;
    }
}
