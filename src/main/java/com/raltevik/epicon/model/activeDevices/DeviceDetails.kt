/*
 * Holds one device record of date, device and id strings, and writes them to a Parcel as three
 * strings in that fixed order.
 */
package com.raltevik.epicon.model.activeDevices

import android.os.Parcel
import android.os.Parcelable

data class DeviceDetails(
    val date: String? = "",
    val device: String? = "",
    val id: String? = "",
):Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them. A null string comes back as null,
     * because the defaults apply only to direct construction.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(device)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceDetails> {
        override fun createFromParcel(parcel: Parcel): DeviceDetails {
            return DeviceDetails(parcel)
        }

        override fun newArray(size: Int): Array<DeviceDetails?> {
            return arrayOfNulls(size)
        }
    }
}
