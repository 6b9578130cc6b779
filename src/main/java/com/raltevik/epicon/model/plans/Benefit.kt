/*
 * Holds one offer or coupon, with its vendor, dates, rules and the subscription plans it belongs
 * to, and makes it Parcelable. writeToParcel writes the fifteen fields in declaration order. The
 * list is written with writeStringList. Creator's createFromParcel reads the values back
 * positionally in that same order.
 */
package com.raltevik.epicon.model.plans

import android.os.Parcel
import android.os.Parcelable

/**
 * Each field defaults to an empty string or an empty list but stays nullable, so callers must
 * still handle null, including values read back from a parcel.
 */
data class Benefit (
    val ID: String? = "",
    val _id: String? = "",
    val category: String? = "",
    val coupon_code: String? = "",
    val coupon_type: String? = "",
    val created_by: String? = "",
    val created_on: String? = "",
    val offer_description: String? = "",
    val offer_expiry_date: String? = "",
    val offer_rules: String? = "",
    val offer_start_date: String? = "",
    val offer_title: String? = "",
    val subscription_plan: ArrayList<String>? = ArrayList(),
    val vendor_image: String? = "",
    val vendor_name: String? = ""

): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ID)
        parcel.writeString(_id)
        parcel.writeString(category)
        parcel.writeString(coupon_code)
        parcel.writeString(coupon_type)
        parcel.writeString(created_by)
        parcel.writeString(created_on)
        parcel.writeString(offer_description)
        parcel.writeString(offer_expiry_date)
        parcel.writeString(offer_rules)
        parcel.writeString(offer_start_date)
        parcel.writeString(offer_title)
        // A null list is written as a null marker, so it comes back as null rather than as the
        // empty default.
        parcel.writeStringList(subscription_plan)
        parcel.writeString(vendor_image)
        parcel.writeString(vendor_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Benefit> {
        override fun createFromParcel(parcel: Parcel): Benefit {
            // The arguments are positional. If a field is added or reordered, this call and
            // writeToParcel must change together, or the values shift into the wrong fields.
            return Benefit(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Only allocates the array. Its slots stay null until they are filled.
         */
        override fun newArray(size: Int): Array<Benefit?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * CREATOR must be a static field for Android to rebuild a Benefit from a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Benefit> = Creator()
    }
}
