/*
 * Wraps a nullable claps string in a BaseResponse subclass, and parcels it as a single string
 * field.
 */
package com.raltevik.epicon.model.clap

import android.os.Parcel
import android.os.Parcelable

import com.raltevik.epicon.data.model.base.BaseResponse

data class ClapResponse(val claps: String? = "") : BaseResponse() {
    companion object CREATOR : Parcelable.Creator<ClapResponse> {
        override fun createFromParcel(parcel: Parcel): ClapResponse {
            // Reads back the one string written by writeToParcel, so a null stays null instead of
            // the default empty string.
            return ClapResponse(parcel.readString())
        }

        override fun newArray(size: Int): Array<ClapResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(claps)
    }
}
