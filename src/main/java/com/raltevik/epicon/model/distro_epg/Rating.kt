/*
 * Holds a rating system name and its value, written to the parcel as two strings in that order.
 */
package com.raltevik.epicon.model.distro_epg

import android.os.Parcel
import android.os.Parcelable

data class Rating(
    val system: String,
    val value: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(system)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Rating> {
        override fun createFromParcel(parcel: Parcel): Rating {
            return Rating(
                parcel.readString() ?: "",
                parcel.readString() ?: ""
            )
        }

        override fun newArray(size: Int): Array<Rating?> {
            return arrayOfNulls(size)
        }
    }

}
