/*
 * Holds a country name, its state names and two ISD code strings, and round-trips them through a
 * Parcel. writeToParcel and createFromParcel must keep the same field order.
 */
package com.raltevik.epicon.model.countryState

import android.os.Parcel
import android.os.Parcelable

data class Country(
    var country: String? = "",
    var states: ArrayList<String> = ArrayList(),
    var countryisdcode: String? = "",
    var displayisdcode: String? = "",
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(country)
        parcel.writeStringList(states)
        parcel.writeString(countryisdcode)
        parcel.writeString(displayisdcode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Country> {
        override fun createFromParcel(parcel: Parcel): Country {
            // Reads country, states, then both codes. The !! throws if the states list was written
            // as null, which the non-null states property rules out on this side.
            return Country(
                parcel.readString(),
                parcel.createStringArrayList()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Country?> {
            return arrayOfNulls(size)
        }
    }
}
