/*
 * Wraps a single optional Data object for parceling, writing a presence flag and then, only when
 * Data is present, Data's own list layout; the Creator mirrors this.
 */
package com.raltevik.epicon.model.trailerNMore

import android.os.Parcel
import android.os.Parcelable
import com.raltevik.epicon.data.model.base.BaseResponse

data class TrailerNMoreResponse(val data : Data? = null) : BaseResponse() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }
    class Creator : Parcelable.Creator<TrailerNMoreResponse> {
        override fun createFromParcel(parcel: Parcel): TrailerNMoreResponse {
            var data : Data? = null
            if (parcel.readInt() != 0) {
                // Data's Creator reads its own flag and entries, so a non-null Data with a null
                // list parcels as 1 then 0.
                data = Data.CREATOR.createFromParcel(parcel)
            }
            return TrailerNMoreResponse(data)
        }
        override fun newArray(size: Int): Array<TrailerNMoreResponse?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrailerNMoreResponse> = Creator()
    }
}
