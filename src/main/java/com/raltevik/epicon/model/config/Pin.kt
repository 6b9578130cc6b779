/*
 * Holds three Gson-mapped strings and passes them between Android components as a Parcelable,
 * writing and reading the fields in one fixed order.
 */
package com.raltevik.epicon.model.config

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Pin(
    @SerializedName("devicePinQRImageUrl")
    val devicePinQRImageUrl: String,
    @SerializedName("loginMessage")
    val loginMessage: String,
    @SerializedName("pinLinkMessage")
    val pinLinkMessage: String
) : Parcelable {
    /**
     * Field order here is the parcel format: createFromParcel reads by position, so reordering
     * only one side swaps the values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(devicePinQRImageUrl)
        parcel.writeString(loginMessage)
        parcel.writeString(pinLinkMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Pin> {
        override fun createFromParcel(parcel: Parcel): Pin {
            // Each !! throws if the parcel holds a null string, so all three values must be
            // non-null when written.
            return Pin(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Pin?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Pin> = Creator()
    }
}
