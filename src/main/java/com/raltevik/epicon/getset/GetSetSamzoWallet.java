/*
 * Wraps a wallet record that Gson reads from the "data" key of a JSON response, and lets it pass
 * between Android components as a Parcelable. The outer object parcels only its Data child, using
 * writeValue, which stores the child's class name and then calls Data.writeToParcel. readValue
 * uses that name, with Data's class loader, to reach Data.CREATOR. Data writes its twelve fields
 * in a fixed order and reads them back in that same order, because a Parcel is read by position.
 */
package com.raltevik.epicon.getset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetSetSamzoWallet implements Parcelable{


    /**
     * Public and also returned by getData, so a caller can read or replace it directly. It is null
     * when the response has no "data" key.
     */
    @SerializedName("data")
    @Expose
    public Data data;

    protected GetSetSamzoWallet(Parcel in) {
        // A null data is written as a null value and reads back as null, so a wrapper with no
        // wallet record survives the round trip.
        data = (Data) in.readValue(Data.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every coin and token count is an int, so a key missing from the JSON reads as 0 rather than
     * null.
     */
    public static class Data implements Parcelable {
        /**
         * The fields are public and also have getters; both ways return the same value.
         */
        @SerializedName("WalletID")
        @Expose
        public String walletID;
        @SerializedName("PlayerID")
        @Expose
        public String playerID;
        @SerializedName("SamzoCoins")
        @Expose
        public int samzoCoins;
        @SerializedName("BonusSamzoCoins")
        @Expose
        public int bonusSamzoCoins;
        @SerializedName("TotalSamzoCoinsEarned")
        @Expose
        public int totalSamzoCoinsEarned;
        @SerializedName("TotalSamzoCoinsSpent")
        @Expose
        public int totalSamzoCoinsSpent;
        @SerializedName("TotalSamzoCoinsPurchased")
        @Expose
        public int totalSamzoCoinsPurchased;
        @SerializedName("Tokens")
        @Expose
        public int tokens;
        @SerializedName("TotalTokensEarned")
        @Expose
        public int totalTokensEarned;
        @SerializedName("TotalTokensSpent")
        @Expose
        public int totalTokensSpent;
        @SerializedName("TotalTokensAdded")
        @Expose
        public int totalTokensAdded;
        /**
         * Kept as the raw JSON string; this class does not parse it as a date.
         */
        @SerializedName("CreatedDate")
        @Expose
        public String createdDate;

        /**
         * Reads in the order writeToParcel writes: the two ID strings, then the nine int counters,
         * then the creation date string. Both methods must stay in step, because a mismatch casts
         * a String to an Integer, or the reverse, and throws ClassCastException.
         */
        protected Data(Parcel in) {
            walletID = (String) in.readValue(String.class.getClassLoader());
            playerID = (String) in.readValue(String.class.getClassLoader());
            samzoCoins = (Integer) in.readValue(Integer.class.getClassLoader());
            bonusSamzoCoins = (Integer) in.readValue(Integer.class.getClassLoader());
            totalSamzoCoinsEarned = (Integer) in.readValue(Integer.class.getClassLoader());
            totalSamzoCoinsSpent = (Integer) in.readValue(Integer.class.getClassLoader());
            totalSamzoCoinsPurchased = (Integer) in.readValue(Integer.class.getClassLoader());
            tokens = (Integer) in.readValue(Integer.class.getClassLoader());
            totalTokensEarned = (Integer) in.readValue(Integer.class.getClassLoader());
            totalTokensSpent = (Integer) in.readValue(Integer.class.getClassLoader());
            totalTokensAdded = (Integer) in.readValue(Integer.class.getClassLoader());
            createdDate = (String) in.readValue(String.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue boxes each int counter to an Integer, which is why the constructor casts
            // each one back to Integer.
            dest.writeValue(walletID);
            dest.writeValue(playerID);
            dest.writeValue(samzoCoins);
            dest.writeValue(bonusSamzoCoins);
            dest.writeValue(totalSamzoCoinsEarned);
            dest.writeValue(totalSamzoCoinsSpent);
            dest.writeValue(totalSamzoCoinsPurchased);
            dest.writeValue(tokens);
            dest.writeValue(totalTokensEarned);
            dest.writeValue(totalTokensSpent);
            dest.writeValue(totalTokensAdded);
            dest.writeValue(createdDate);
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

        public String getWalletID() {
            return walletID;
        }

        public String getPlayerID() {
            return playerID;
        }

        public int getSamzoCoins() {
            return samzoCoins;
        }

        public int getBonusSamzoCoins() {
            return bonusSamzoCoins;
        }

        public int getTotalSamzoCoinsEarned() {
            return totalSamzoCoinsEarned;
        }

        public int getTotalSamzoCoinsSpent() {
            return totalSamzoCoinsSpent;
        }

        public int getTotalSamzoCoinsPurchased() {
            return totalSamzoCoinsPurchased;
        }

        public int getTokens() {
            return tokens;
        }

        public int getTotalTokensEarned() {
            return totalTokensEarned;
        }

        public int getTotalTokensSpent() {
            return totalTokensSpent;
        }

        public int getTotalTokensAdded() {
            return totalTokensAdded;
        }

        public String getCreatedDate() {
            return createdDate;
        }
    }

    public static final Parcelable.Creator<GetSetSamzoWallet> CREATOR = new Parcelable.Creator<GetSetSamzoWallet>() {
        @Override
        public GetSetSamzoWallet createFromParcel(Parcel in) {
            return new GetSetSamzoWallet(in);
        }

        @Override
        public GetSetSamzoWallet[] newArray(int size) {
            return new GetSetSamzoWallet[size];
        }
    };

    public Data getData() {
        return data;
    }

}
