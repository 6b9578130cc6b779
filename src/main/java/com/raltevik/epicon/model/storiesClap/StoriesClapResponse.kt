/*
 * Adds optional StoriesClapData to BaseResponse and carries it through a Parcel, placing the
 * data's own parcel format after a presence flag.
 */
package com.raltevik.epicon.model.storiesClap

import android.os.Parcel
import android.os.Parcelable
import com.raltevik.epicon.data.model.base.BaseResponse

data class StoriesClapResponse(
    val data: StoriesClapData? = null,
) : BaseResponse(), Parcelable {
    // A leading int flag marks whether the clap data follows
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else StoriesClapData.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // With no data, only the 0 flag is written; otherwise the flag 1 comes before the clap
        // count and four strings that StoriesClapData reads back.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<StoriesClapResponse> {
        override fun createFromParcel(parcel: Parcel): StoriesClapResponse {
            return StoriesClapResponse(parcel)
        }

        override fun newArray(size: Int): Array<StoriesClapResponse?> {
            return arrayOfNulls(size)
        }
    }
}
