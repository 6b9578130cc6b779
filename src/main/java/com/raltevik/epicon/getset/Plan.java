/*
 * Describes one subscription plan. It holds a general id and a separate product id for each
 * platform key (ios, android, tv, roku), plus a name and validity in days. It also carries actual,
 * discounted and USD-equivalent prices, a coin count, a currency and a benefit list. The class has
 * no setters, so its values come only from Gson.
 */
package com.raltevik.epicon.getset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Plan {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("ios_id")
    private String iosId;
    @Expose
    @SerializedName("android_id")
    private String androidId;
    @Expose
    @SerializedName("tv_id")
    private String tvId;
    @Expose
    @SerializedName("roku_id")
    private String rokuId;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * A long count of days. It reads as 0 when the key is absent.
     */
    @Expose
    @SerializedName("validity_days")
    private long validityDays;
    /**
     * The prices are doubles, so comparing them for equality or adding them can show binary
     * rounding. For example, 0.1 + 0.2 is not exactly 0.3.
     */
    @Expose
    @SerializedName("actual_price")
    private double actualPrice;
    @Expose
    @SerializedName("discounted_price")
    private double discountedPrice;
    @Expose
    @SerializedName("eq_usd_price")
    private double eqUsdPrice;
    @Expose
    @SerializedName("samzo_coins")
    private int samzo_coins;
    @Expose
    @SerializedName("currency")
    private String currency;
    /**
     * Bound to the JSON key benifits; it stays null when the key is missing, so callers must check
     * for null before iterating.
     */
    @Expose
    @SerializedName("benifits")
    private List<Benifits> benifitsList = null;

    public String getId() {
        return id;
    }

    public String getIosId() {
        return iosId;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getTvId() {
        return tvId;
    }

    public String getRokuId() {
        return rokuId;
    }

    public String getName() {
        return name;
    }

    public long getValidityDays() {
        return validityDays;
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public double getDiscountedPrice() {
        return discountedPrice;
    }

    public double getEqUsdPrice() {
        return eqUsdPrice;
    }

    public int getSamzo_coins() {
        return samzo_coins;
    }

    public String getCurrency() {
        return currency;
    }

    public List<Benifits> getBenifitsList() {
        return benifitsList;
    }
}
