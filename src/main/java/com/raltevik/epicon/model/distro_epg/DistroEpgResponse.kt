/*
 * Forms the top of the EPG model tree: the response holds an optional Data, which holds an
 * optional Tv with its channel and programme list. Each nullable child is written as an int flag,
 * followed by the child's own fields when it is set.
 */
package com.raltevik.epicon.model.distro_epg

import android.os.Parcel
import android.os.Parcelable
import com.raltevik.epicon.data.model.base.BaseResponse

data class DistroEpgResponse(
    val data: Data? = null
) : BaseResponse() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<DistroEpgResponse> {
        override fun createFromParcel(parcel: Parcel): DistroEpgResponse {
            return DistroEpgResponse(
                if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DistroEpgResponse?> {
            return arrayOfNulls(size)
        }
    }
}
