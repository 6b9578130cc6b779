// Stand-in for the missing parts of the Smartech push SDK (com.netcore.android), which no registry
// serves. Push rendering is not rebuilt: Smartech messages are recognised and logged, not shown.
package com.netcore.android.notification.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SMTNotificationData implements Parcelable {

    public static final Creator<SMTNotificationData> CREATOR = new Creator<SMTNotificationData>() {
        @Override
        public SMTNotificationData createFromParcel(Parcel in) {
            return new SMTNotificationData(in.readString());
        }

        @Override
        public SMTNotificationData[] newArray(int size) {
            return new SMTNotificationData[size];
        }
    };

    private final String payload;

    public SMTNotificationData(String payload) {
        this.payload = payload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payload);
    }
}
