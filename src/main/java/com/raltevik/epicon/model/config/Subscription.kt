/*
 * Holds a subscription title, its QR image URL and a list of benefit strings, parsed by Gson and
 * parceled with the list first and then the two strings.
 */
package com.raltevik.epicon.model.config

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Subscription(
    @SerializedName("benefits")
    val benefits: List<String>,
    @SerializedName("subscriptionQRImageUrl")
    val subscriptionQRImageUrl: String,
    @SerializedName("title")
    val title: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeStringList pairs with createStringArrayList below, and the list is read back as a
        // new ArrayList in the same order.
        parcel.writeStringList(benefits)
        parcel.writeString(subscriptionQRImageUrl)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Subscription> {
        override fun createFromParcel(parcel: Parcel): Subscription {
            return Subscription(
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Subscription?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Subscription> = Creator()
    }
}
