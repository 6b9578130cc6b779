/*
 * Wraps a nullable list of Genre on BaseResponse and writes it into an Android Parcel and back as
 * a presence int, an element count, then each genre in order.
 */
package com.raltevik.epicon.model.genre

import android.os.Parcel
import android.os.Parcelable
import com.raltevik.epicon.data.model.base.BaseResponse

data class GenreResponse(
    val data: ArrayList<Genre>? = arrayListOf(),
) : BaseResponse() {

    // Presence flag, then the element count, then each genre written in place.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val list = data
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count tells createFromParcel how many genres to read and how much to
            // preallocate. An empty list writes 1 then 0 and reads back as an empty list, not
            // null.
            parcel.writeInt(list.size)
            for (genre in list) {
                genre.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<GenreResponse> {
        override fun createFromParcel(parcel: Parcel): GenreResponse {
            val list: ArrayList<Genre>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                var i = 0
                // A count of zero skips the loop.
                while (i != size) {
                    list.add(Genre.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            return GenreResponse(list)
        }

        override fun newArray(size: Int): Array<GenreResponse?> {
            return arrayOfNulls(size)
        }
    }
}
