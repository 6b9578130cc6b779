/*
 * Pairs an optional list of Content with a title and parcels both: the list as a flag, a size and
 * the records, followed by the title string. Because the title comes after all Content records,
 * each Content must read back exactly what it wrote, or the title is read from the wrong position.
 */
package com.raltevik.epicon.model.trailerNMore

import android.os.Parcel
import android.os.Parcelable
import com.raltevik.epicon.model.content.Content

data class TrailerNMoreList(val content : ArrayList<Content>? = ArrayList(), val title : String? = "")
    : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (content == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(content.size)
            content.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(title)
    }
    class Creator : Parcelable.Creator<TrailerNMoreList> {
        override fun createFromParcel(parcel: Parcel): TrailerNMoreList {
            var content : ArrayList<Content>? = null
            if (parcel.readInt() != 0) {
                val size : Int = parcel.readInt()
                content = ArrayList(size)
                for (i in 0 until size) {
                    content.add(Content.CREATOR.createFromParcel(parcel))
                }
            }
            // This is read after the loop to mirror writeToParcel; with flag 0, the title directly
            // follows that single 0.
            val title : String? = parcel.readString()
            return TrailerNMoreList(content, title)
        }
        override fun newArray(size: Int): Array<TrailerNMoreList?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrailerNMoreList> = Creator()
    }
}
