/*
 * Holds the about text, a contact mail and a QR code image URL, mapped from JSON by Gson, and
 * parcels them as three strings in declaration order.
 */
package com.raltevik.epicon.model.config

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class About(
    @SerializedName("aboutUs")
    val aboutUs: String,
    @SerializedName("contactMail")
    val contactMail: String,
    @SerializedName("contactQRCodeImageUrl")
    val contactQRCodeImageUrl: String
):Parcelable{
    companion object CREATOR : Parcelable.Creator<About> {
        override fun createFromParcel(parcel: Parcel): About {
            // Reads the strings in the same order writeToParcel writes them; a null string in the
            // parcel throws at the non-null assertion.
            return About(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<About?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(aboutUs)
        parcel.writeString(contactMail)
        parcel.writeString(contactQRCodeImageUrl)
    }

}
