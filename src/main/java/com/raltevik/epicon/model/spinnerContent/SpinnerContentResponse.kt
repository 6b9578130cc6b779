/*
 * Adds an optional Content payload to BaseResponse and moves it through a Parcel: writeToParcel
 * emits a presence flag and then the content, and CREATOR rebuilds it through the parcel
 * constructor, which reads in that same order.
 */
package com.raltevik.epicon.model.spinnerContent

import android.os.Parcel
import android.os.Parcelable
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.model.content.Content

data class SpinnerContentResponse(
    val data: Content? = null,
) : BaseResponse(), Parcelable {

    // A leading int flag marks whether the content follows
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Content.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null payload writes only the 0 flag, so the reader stops there and yields null data.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SpinnerContentResponse> {
        override fun createFromParcel(parcel: Parcel): SpinnerContentResponse {
            return SpinnerContentResponse(parcel)
        }

        override fun newArray(size: Int): Array<SpinnerContentResponse?> {
            return arrayOfNulls(size)
        }
    }
}
