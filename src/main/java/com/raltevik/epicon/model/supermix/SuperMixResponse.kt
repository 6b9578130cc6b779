/*
 * Carries an optional list of Content and flattens it into a Parcel as a presence flag, then a
 * count, then each Content record in list order. Creator reads the same sequence back and rebuilds
 * each item through Content.CREATOR, so the two methods must change together.
 */
package com.raltevik.epicon.model.supermix

import android.os.Parcel
import android.os.Parcelable
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.model.content.Content

data class SuperMixResponse(val data : ArrayList<Content>? = ArrayList()) : BaseResponse() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only 0, while an empty list writes 1 then 0, so the reader can tell
        // null from empty.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            data.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }
    class Creator : Parcelable.Creator<SuperMixResponse> {
        override fun createFromParcel(parcel: Parcel): SuperMixResponse {
            var data : ArrayList<Content>? = null
            if (parcel.readInt() != 0) {
                val size : Int = parcel.readInt()
                data = ArrayList(size)
                for (i in 0 until size) {
                    data.add(Content.CREATOR.createFromParcel(parcel))
                }
            }
            return SuperMixResponse(data)
        }
        override fun newArray(size: Int): Array<SuperMixResponse?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuperMixResponse> = Creator()
    }
}
