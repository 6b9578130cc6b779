/*
 * Wraps the optional PageData found under the JSON "data" key and parcels it as a presence int
 * followed by PageData's own fields.
 */
package com.raltevik.epicon.model.explorePage

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

import com.raltevik.epicon.data.model.base.BaseResponse

@Keep
data class ExplorePageResponse(
    @SerializedName("data")
    val pageData: PageData? = null

) : BaseResponse() {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else PageData.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null pageData is written as a single 0. Otherwise a 1 comes first, and the constructor
        // reads that marker before it hands the rest to PageData.CREATOR.
        if (pageData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pageData.writeToParcel(parcel, flags)
        }
    }



    companion object CREATOR : Parcelable.Creator<ExplorePageResponse> {
        override fun createFromParcel(parcel: Parcel): ExplorePageResponse {
            return ExplorePageResponse(parcel)
        }

        override fun newArray(size: Int): Array<ExplorePageResponse?> {
            return arrayOfNulls(size)
        }
    }
}
