/*
 * Holds a list of profile icon strings as a BaseResponse and parcels it as a single string list.
 */
package com.raltevik.epicon.model.profile

import android.os.Parcel
import android.os.Parcelable

import com.raltevik.epicon.data.model.base.BaseResponse

data class ProfileIconsResponse(
    val data: ArrayList<String>? = arrayListOf()

) : BaseResponse() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list is written as a length of -1, and createStringArrayList then returns null,
        // so a null data value survives the round trip.
        parcel.writeStringList(data)
    }

    companion object CREATOR : Parcelable.Creator<ProfileIconsResponse> {
        override fun createFromParcel(parcel: Parcel): ProfileIconsResponse {
            return ProfileIconsResponse(parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<ProfileIconsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
