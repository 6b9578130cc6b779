/*
 * Stores five image URL variants as nullable strings and parcels them in declaration order, so a
 * null field comes back as null after the round trip.
 */
package com.raltevik.epicon.model.content

import android.os.Parcel
import android.os.Parcelable

/**
 * Defaults apply only to omitted constructor arguments, and an explicit null is kept, so readers
 * must handle null.
 */
data class BannerImage(
    val small: String? = "",
    val large: String? = "",
    val medium: String? = "",
    val smaller: String? = "",
    val original: String? = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(small)
        parcel.writeString(large)
        parcel.writeString(medium)
        parcel.writeString(smaller)
        parcel.writeString(original)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BannerImage> {
        override fun createFromParcel(parcel: Parcel): BannerImage {
            // There is no !! here: readString may return null and the constructor accepts it.
            return BannerImage(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BannerImage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BannerImage> = Creator()
    }
}
