/*
 * Parcelable model of one redeemed offer. writeToParcel and CREATOR.createFromParcel carry its
 * five strings in one fixed order.
 */
package com.raltevik.epicon.model.rewards

import android.os.Parcel
import android.os.Parcelable

/**
 * One offer the user has redeemed, as the rewards info lists it under summary: the vendor's or
 * the offer's image, the offer title and the epicoins it cost.
 */
data class Summary(
    val _id: String? = "",
    val offer_title: String? = "",
    val offer_image: String? = "",
    val vendor_image: String? = "",
    val epicoins: String? = ""
) : Parcelable {
    /**
     * Reads in createFromParcel are positional, so this order (id, title, offer image, vendor
     * image, epicoins) must match them exactly. Reordering either side silently swaps field
     * values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(offer_title)
        parcel.writeString(offer_image)
        parcel.writeString(vendor_image)
        parcel.writeString(epicoins)
    }

    /**
     * Zero, because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable lookup
     * needs.
     */
    companion object CREATOR : Parcelable.Creator<Summary> {
        override fun createFromParcel(parcel: Parcel): Summary {
            return Summary(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Summary?> = arrayOfNulls(size)
    }
}
