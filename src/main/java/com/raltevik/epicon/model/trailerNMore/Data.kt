/*
 * Wraps an optional list of TrailerNMoreList entries for parceling: a flag, a size, then each
 * entry's own fields. Reading calls TrailerNMoreList.CREATOR once per entry, and each call
 * consumes what that entry's writeToParcel wrote.
 */
package com.raltevik.epicon.model.trailerNMore

import android.os.Parcel
import android.os.Parcelable

data class Data(val list : ArrayList<TrailerNMoreList>? = ArrayList()) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }
    class Creator : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            var list : ArrayList<TrailerNMoreList>? = null
            // A 0 flag leaves list null; for example, flag 1 and size 3 read three entries back to
            // back.
            if (parcel.readInt() != 0) {
                val size : Int = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    list.add(TrailerNMoreList.CREATOR.createFromParcel(parcel))
                }
            }
            return Data(list)
        }
        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Data> = Creator()
    }
}
