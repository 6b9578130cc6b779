/*
 * Carries privacy-policy and terms-of-use links with their QR image URLs, parsed from JSON by
 * Gson, and parcels them as four strings in declaration order.
 */
package com.raltevik.epicon.model.config

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Policy(
    @SerializedName("privacyPolicyQRImageUrl")
    val privacyPolicyQRImageUrl: String,
    @SerializedName("privacyPolicyUrl")
    val privacyPolicyUrl: String,
    @SerializedName("termsOfUseQRIimageUrl")
    val termsOfUseQRIimageUrl: String,
    @SerializedName("termsOfUseUrl")
    val termsOfUseUrl: String
) : Parcelable {
    /**
     * The write order must match the Creator's read order, because the parcel stores bare strings
     * with no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(privacyPolicyQRImageUrl)
        parcel.writeString(privacyPolicyUrl)
        parcel.writeString(termsOfUseQRIimageUrl)
        parcel.writeString(termsOfUseUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Policy> {
        override fun createFromParcel(parcel: Parcel): Policy {
            // A null string in any slot makes !! throw, so a parcel written with null values is
            // rejected.
            return Policy(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Policy?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Policy> = Creator()
    }
}
