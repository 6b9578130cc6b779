/*
 * Pairs a cast string with a director string, both nullable, and parcels them in that order.
 */
package com.raltevik.epicon.model.content

import android.os.Parcel
import android.os.Parcelable

data class Cast(
    val    Cast: String?="",
    val Director: String?=""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Cast)
        parcel.writeString(Director)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Cast> {
        override fun createFromParcel(parcel: Parcel): Cast {
            // Reads Cast first and then Director to match writeToParcel, so swapping either side
            // would exchange the two values.
            return Cast(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Cast?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Cast> = Creator()
    }
}
