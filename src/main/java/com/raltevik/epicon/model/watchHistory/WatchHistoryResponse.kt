/*
 * Carries a list of Content for a watch-history response and flattens it to and from an Android
 * Parcel. writeToParcel writes a presence flag, then a count and each item, and CREATOR reads
 * those same fields back in the same order.
 */
package com.raltevik.epicon.model.watchHistory

import android.os.Parcel
import android.os.Parcelable
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.model.content.Content

data class WatchHistoryResponse(
    val data: ArrayList<Content>? = ArrayList(),
): BaseResponse() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val data = this.data
        // A 0 flag marks a null list, so the reader can tell null apart from empty: an empty list
        // writes 1 and then size 0.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            for (content in data) {
                content.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<WatchHistoryResponse> {
        override fun createFromParcel(parcel: Parcel): WatchHistoryResponse {
            val list: ArrayList<Content>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                // The reader takes exactly size items, so the count must match the number of items
                // written or every later read shifts.
                list = ArrayList(size)
                repeat(size) {
                    list.add(Content.CREATOR.createFromParcel(parcel))
                }
            }
            return WatchHistoryResponse(list)
        }

        override fun newArray(size: Int): Array<WatchHistoryResponse?> {
            return arrayOfNulls(size)
        }
    }
}
