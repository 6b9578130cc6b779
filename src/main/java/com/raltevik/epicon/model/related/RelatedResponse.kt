/*
 * Holds a list of related Content items so it can be passed through an Android Parcel.
 * writeToParcel writes a presence flag, then the count, then each item. CREATOR.createFromParcel
 * reads the same sequence in the same order, so the two sides must be changed together.
 */
package com.raltevik.epicon.model.related

import android.os.Parcel
import android.os.Parcelable
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.model.content.Content

data class RelatedResponse(

    val data: ArrayList<Content>? = arrayListOf()

) : BaseResponse() ,Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 0 marks a null list, 1 is followed by the size and the items
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count tells the reader how many Content records follow: three items are written
            // as 1, 3, then three records.
            parcel.writeInt(data.size)
            for (content in data) {
                content.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<RelatedResponse> {
        override fun createFromParcel(parcel: Parcel): RelatedResponse {
            val list = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val items = ArrayList<Content>(size)
                repeat(size) { items.add(Content.CREATOR.createFromParcel(parcel)) }
                items
            }
            return RelatedResponse(list)
        }

        override fun newArray(size: Int): Array<RelatedResponse?> {
            return arrayOfNulls(size)
        }
    }
}
