/*
 * Response holding an optional list of Content that can be passed as a Parcelable. writeToParcel
 * flattens the list and the Parcel constructor rebuilds it, handing each item to Content's own
 * parcel format, so the two sides must stay in step.
 */
package com.raltevik.epicon.model.recommendation

import android.os.Parcel
import android.os.Parcelable
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.model.content.Content

class RecommendationResponse(val contents:ArrayList<Content>?=ArrayList()): BaseResponse(),
    Parcelable {
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Content>(size)
                for (i in 0 until size) {
                    list.add(Content.CREATOR.createFromParcel(parcel))
                }
                list
            }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag, then size and each item
        val contents = this.contents
        // For example, a two-item list writes 1, then 2, then both items, while a null list writes
        // only 0.
        if (contents == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(contents.size)
            for (content in contents) {
                content.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<RecommendationResponse> {
        override fun createFromParcel(parcel: Parcel): RecommendationResponse {
            return RecommendationResponse(parcel)
        }

        override fun newArray(size: Int): Array<RecommendationResponse?> {
            return arrayOfNulls(size)
        }
    }
}
