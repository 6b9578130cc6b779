/*
 * Wraps a list of Country entries and parcels it as a count followed by each country, written back
 * to back.
 */
package com.raltevik.epicon.model.countryState

import android.os.Parcel
import android.os.Parcelable

import com.raltevik.epicon.data.model.base.BaseResponse

data class GetCountryStateResponse(
    val countries: java.util.ArrayList<Country> = ArrayList()
) : BaseResponse() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(countries.size)
        countries.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<GetCountryStateResponse> {
        override fun createFromParcel(parcel: Parcel): GetCountryStateResponse {
            // The count tells how many Country records follow. For example, 2 means two
            // consecutive reads through Country.CREATOR, each consuming its own fields in order. A
            // count of 0 gives an empty list.
            val count = parcel.readInt()
            val array = ArrayList<Country>(count)
            for (i in 0 until count) {
                array.add(Country.CREATOR.createFromParcel(parcel))
            }
            return GetCountryStateResponse(
                array
            )
        }

        override fun newArray(size: Int): Array<GetCountryStateResponse?> {
            return arrayOfNulls(size)
        }
    }

}
