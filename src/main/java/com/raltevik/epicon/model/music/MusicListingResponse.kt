/*
 * Wraps a list of Content and parcels it as a length-prefixed sequence, so the reader knows how
 * many Content records follow.
 */
package com.raltevik.epicon.model.music

import android.os.Parcel
import android.os.Parcelable
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.model.content.Content

data class MusicListingResponse (
        val data : List<Content>

) : BaseResponse() {

    // Written as the item count followed by each item's own parcel data
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, two items give an int 2 followed by two Content records, and an empty list
        // writes only the int 0.
        parcel.writeInt(data.size)
        for (content in data) {
            content.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MusicListingResponse> {
        override fun createFromParcel(parcel: Parcel): MusicListingResponse {
            // The count is read first and also sizes the list, and each Content record is then
            // read in the order it was written.
            val size = parcel.readInt()
            val list = ArrayList<Content>(size)
            for (i in 0 until size) {
                list.add(Content.CREATOR.createFromParcel(parcel))
            }
            return MusicListingResponse(list)
        }

        override fun newArray(size: Int): Array<MusicListingResponse?> {
            return arrayOfNulls(size)
        }
    }
}
