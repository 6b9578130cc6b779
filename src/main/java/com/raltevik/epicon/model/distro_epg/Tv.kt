/*
 * Groups an optional channel with an optional list of programmes and writes both to the parcel,
 * each behind an int presence flag.
 */
package com.raltevik.epicon.model.distro_epg

import android.os.Parcel
import android.os.Parcelable

data class Tv(
    val channel:Channel?= null,
    val programme: ArrayList<Programme>? = ArrayList()
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (channel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            channel.writeToParcel(parcel, flags)
        }
        // A null list writes just 0, while an empty list writes 1 and then size 0, so the two
        // cases stay distinct. A list of two programmes writes 1, 2 and then both Programme
        // records.
        if (programme == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(programme.size)
            for (p in programme) {
                p.writeToParcel(parcel, flags)
            }
       }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Tv> {
        override fun createFromParcel(parcel: Parcel): Tv {
            val channel = if (parcel.readInt() == 0) {
                null
            } else {
                Channel.CREATOR.createFromParcel(parcel)
            }

            val programme = if (parcel.readInt() == 0) {
                null
            } else {
                // The count written by writeToParcel tells how many Programme records follow. A
                // negative count would make the ArrayList constructor throw.
                val size = parcel.readInt()
                val list = ArrayList<Programme>(size)
                for (i in 0 until size) {
                    list.add(Programme.CREATOR.createFromParcel(parcel))
                }
                list
            }

            return Tv(channel, programme)
        }
        override fun newArray(size: Int): Array<Tv?> {
            return arrayOfNulls(size)
        }
    }
}
