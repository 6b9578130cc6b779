/*
 * Carries a home page response, made of two optional PageData values and a device string, and
 * parcels it as a BaseResponse subclass. writeToParcel writes a 0/1 presence flag and then the
 * PageData for data and for pageData, and finally device. The Parcel constructor reads them in
 * that same order, so the two must change together.
 */
package com.raltevik.epicon.model.home

import android.os.Parcel
import android.os.Parcelable
import com.raltevik.epicon.data.model.base.BaseResponse

data class HomeResponse(
    val data: PageData? = null,
    val pageData: PageData? = null,
    val device: String? = ""

) : BaseResponse() {
    // Each nullable PageData is preceded by a 0/1 presence flag.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else PageData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else PageData.CREATOR.createFromParcel(parcel),
        parcel.readString()
    ) {
    }

    /**
     * data must come before pageData. Both use the same PageData format, so swapping them would
     * quietly load each value into the other's field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val data = this.data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        val pageData = this.pageData
        if (pageData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pageData.writeToParcel(parcel, flags)
        }
        parcel.writeString(device)
    }

    /**
     * Android's Parcelable contract uses this CREATOR to rebuild HomeResponse instances from a
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<HomeResponse> {
        override fun createFromParcel(parcel: Parcel): HomeResponse {
            return HomeResponse(parcel)
        }

        override fun newArray(size: Int): Array<HomeResponse?> {
            return arrayOfNulls(size)
        }
    }


}
