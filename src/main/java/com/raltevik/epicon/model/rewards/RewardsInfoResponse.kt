/*
 * Carries an optional Data payload on top of BaseResponse and parcels it behind a presence flag.
 * The private constructor reads that flag back before deciding whether to call Data.CREATOR.
 */
package com.raltevik.epicon.model.rewards

import android.os.Parcel
import android.os.Parcelable

import com.raltevik.epicon.data.model.base.BaseResponse

data class RewardsInfoResponse(val data:Data? = null):BaseResponse(){
    // A leading int flag marks whether data follows
    private constructor(source: Parcel) : this(
        if (source.readInt() == 0) null else Data.CREATOR.createFromParcel(source)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, null data writes only 0, so reading it back skips Data.CREATOR and yields
        // data = null.
        if (data == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RewardsInfoResponse> = object : Parcelable.Creator<RewardsInfoResponse> {
            override fun createFromParcel(source: Parcel): RewardsInfoResponse {
                return RewardsInfoResponse(source)
            }
            override fun newArray(size: Int): Array<RewardsInfoResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
