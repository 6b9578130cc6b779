/*
 * Groups nested config objects and plain settings mapped by Gson, and flattens them all into one
 * Parcel. Each nested object is handled by its own writeToParcel and CREATOR. The parcel holds no
 * field names or markers, so reading and writing must walk the fields in exactly the same order.
 * Nested objects are written inline without a presence flag, unlike the optional config in
 * ConfigResponse.
 */
package com.raltevik.epicon.model.config

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Config(
    @SerializedName("about")
    val about: About,
    @SerializedName("baseUrl")
    val baseUrl: String,
    @SerializedName("credentials")
    val credentials: Credentials,
    @SerializedName("faq")
    val faq: Faq,
    @SerializedName("faqUrl")
    val faqUrl: String,
    @SerializedName("ga_id")
    val gaId: String,
    @SerializedName("pageSize")
    val pageSize: Int,
    @SerializedName("pin")
    val pin: Pin,
    @SerializedName("policy")
    val policy: Policy,
    @SerializedName("subscription")
    val subscription: Subscription
):Parcelable{
    companion object CREATOR : Parcelable.Creator<Config> {
        override fun createFromParcel(parcel: Parcel): Config {
            // Mirrors writeToParcel step for step: About's three strings come first, then baseUrl,
            // then the two Credentials strings. Swapping any two steps shifts every later read.
            return Config(
                About.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                Credentials.CREATOR.createFromParcel(parcel),
                Faq.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                Pin.CREATOR.createFromParcel(parcel),
                Policy.CREATOR.createFromParcel(parcel),
                Subscription.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Config?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        about.writeToParcel(parcel, flags)
        parcel.writeString(baseUrl)
        credentials.writeToParcel(parcel, flags)
        faq.writeToParcel(parcel, flags)
        parcel.writeString(faqUrl)
        parcel.writeString(gaId)
        // pageSize sits as an int between strings and nested objects, so it must be read with
        // readInt at this same position.
        parcel.writeInt(pageSize)
        pin.writeToParcel(parcel, flags)
        policy.writeToParcel(parcel, flags)
        subscription.writeToParcel(parcel, flags)
    }
}
