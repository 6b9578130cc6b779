/*
 * Bundles an optional EpicoinData record with optional Redeem and Summary lists and writes them
 * into a Parcel field by field. writeToParcel and CREATOR.createFromParcel handle epicoinData,
 * redeem and summary in that fixed order. Each value sits behind an int presence flag, and the
 * lists also carry a size. Reordering either side throws off every later read.
 */
package com.raltevik.epicon.model.rewards

import android.os.Parcel
import android.os.Parcelable

data class Data(
    val epicoinData: EpicoinData? = null,

    val redeem: ArrayList<Redeem>? = arrayListOf(),

    val summary: ArrayList<Summary>? = arrayListOf()

) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each value is preceded by 0 for null or 1 for present
        if (epicoinData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            epicoinData.writeToParcel(parcel, flags)
        }
        if (redeem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // An empty list is written as 1 then 0. It reads back as an empty list, not null,
            // because the flag is 1.
            parcel.writeInt(redeem.size)
            for (item in redeem) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (summary == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(summary.size)
            for (item in summary) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            // The nested record reads straight from the shared parcel position, so EpicoinData
            // must read exactly what its own writeToParcel wrote.
            val epicoinData = if (parcel.readInt() == 0) null else EpicoinData.CREATOR.createFromParcel(parcel)
            val redeem = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val items = ArrayList<Redeem>(size)
                repeat(size) { items.add(Redeem.CREATOR.createFromParcel(parcel)) }
                items
            }
            val summary = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val items = ArrayList<Summary>(size)
                repeat(size) { items.add(Summary.CREATOR.createFromParcel(parcel)) }
                items
            }
            return Data(
                epicoinData,
                redeem,
                summary
            )
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
