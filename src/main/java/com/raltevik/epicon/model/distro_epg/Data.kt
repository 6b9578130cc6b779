/*
 * Wraps an optional Tv and writes it to a parcel behind an int presence flag: 0 for null, or 1
 * followed by the Tv's own fields.
 */
package com.raltevik.epicon.model.distro_epg

import android.os.Parcel
import android.os.Parcelable

data class Data(
    val tv: Tv? = null
): Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (tv == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tv.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Reached only after a 1 flag. Tv reads its fields from the current parcel
                    // position, so the order must match Tv.writeToParcel.
                    Tv.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
