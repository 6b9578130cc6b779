/*
 * Holds the nine string fields of a contact-us record and copies them through an Android Parcel,
 * one string per field in declaration order.
 */
package com.raltevik.epicon.model.paymentMethod.order

import android.os.Parcel
import android.os.Parcelable

/**
 * _id has no default, so it must always be passed; the other eight fields fall back to empty
 * strings.
 */
data class ContactUS(
    val _id: String?,
    val country: String? = "",
    val mobile: String? = "",
    val email: String? = "",
    val subject: String? = "",
    val description: String? = "",
    val device: String? = "",
    val created_date: String? = "",
    val __v: String? = ""
) : Parcelable {
    /**
     * The nine reads follow the order writeToParcel writes; adding a field means putting it at the
     * same position on both sides.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(country)
        parcel.writeString(mobile)
        parcel.writeString(email)
        parcel.writeString(subject)
        parcel.writeString(description)
        parcel.writeString(device)
        parcel.writeString(created_date)
        parcel.writeString(__v)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContactUS> {
        override fun createFromParcel(parcel: Parcel): ContactUS {
            return ContactUS(parcel)
        }

        override fun newArray(size: Int): Array<ContactUS?> {
            return arrayOfNulls(size)
        }
    }
}
