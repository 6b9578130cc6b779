/*
 * Wraps an optional PageData and moves it through an Android Parcel. A leading int flag lets a
 * null data survive the round trip, and that flag must come before PageData's own layout.
 */
package com.raltevik.epicon.model.shorts

import android.os.Parcel
import android.os.Parcelable
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.model.home.PageData

data class StoriesResponse(
    val data: PageData? = null
) : BaseResponse() {
    companion object CREATOR : Parcelable.Creator<StoriesResponse> {
        override fun createFromParcel(parcel: Parcel): StoriesResponse {
            // The flag is read first: 0 yields null data and consumes nothing more, and any other
            // value hands the parcel to PageData's creator.
            return StoriesResponse(
                if (parcel.readInt() == 0) null else PageData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<StoriesResponse?> {
            return arrayOfNulls(size)
        }
    }


    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        if (data == null) {
            parcel?.writeInt(0) // 0 for null
        } else {
            parcel?.writeInt(1) // 1 for not null
            // Flag 1 tells the reader that PageData's own fields follow immediately.
            data.writeToParcel(parcel!!, flags)
        }
    }
}
