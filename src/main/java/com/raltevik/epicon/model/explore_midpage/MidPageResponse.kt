/*
 * Holds the list of Content items found under the JSON "data" key and parcels it as a presence
 * marker, an item count and then each item. The constructor reads the same sequence back, so a
 * null list returns as null and an empty list returns as empty.
 */
package com.raltevik.epicon.model.explore_midpage

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.model.content.Content

@Keep
data class MidPageResponse(
    @SerializedName("data") val data : ArrayList<Content>? = arrayListOf()
) : BaseResponse() {
    constructor(parcel: Parcel) : this(
        // A leading 0 marks a null list, otherwise the size and the items follow
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<Content>(size).apply {
                for (index in 0 until size) {
                    add(Content.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            // Each item appends its fields directly after the count, and the reader expects
            // exactly that many Content records.
            for (content in data) {
                content.writeToParcel(parcel, flags)
            }
        }
    }



    /**
     * Android calls createFromParcel to rebuild a response from a Parcel, while newArray returns
     * an array of the requested size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<MidPageResponse> {
        override fun createFromParcel(parcel: Parcel): MidPageResponse {
            return MidPageResponse(parcel)
        }

        override fun newArray(size: Int): Array<MidPageResponse?> {
            return arrayOfNulls(size)
        }
    }
}
