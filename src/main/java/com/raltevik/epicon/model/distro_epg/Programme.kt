/*
 * Describes one programme entry: channel, description, icon, an optional rating, start, stop and
 * title, all strings except the rating. It is written to the parcel field by field, with the
 * rating guarded by an int presence flag.
 */
package com.raltevik.epicon.model.distro_epg

import android.os.Parcel
import android.os.Parcelable

data class Programme(
    val channel: String = "",
    val desc: String = "",
    val icon: String = "",
    val rating: Rating? = null,
    val start: String = "",
    val stop: String = "",
    val title: String = ""
) : Parcelable{

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channel)
        parcel.writeString(desc)
        parcel.writeString(icon)
        // The flag sits between icon and start. With no rating, the parcel holds channel, desc,
        // icon, 0, start, stop, title, and createFromParcel reads them back in that order.
        if (rating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rating.writeToParcel(parcel, flags)
        }
        parcel.writeString(start)
        parcel.writeString(stop)
        parcel.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<Programme> {
        override fun createFromParcel(parcel: Parcel): Programme {
            return Programme(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Rating.CREATOR.createFromParcel(parcel)
                },
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: ""
            )
        }

        override fun newArray(size: Int): Array<Programme?> {
            return arrayOfNulls(size)
        }
    }
}
