/*
 * Parcelable bundle of card number, card pin and user id. The three strings are written and read
 * back in one fixed order, and CREATOR rebuilds instances through the Parcel constructor.
 */
package com.raltevik.epicon.model.qwikcilver

import android.os.Parcel
import android.os.Parcelable

data class QwikBalanceAndRedeemInputData(
        val card_number: String?="",
        val card_pin: String?="",
        val user_id: String = "") : Parcelable {
    /**
     * The first two reads may return null because those fields are nullable. user_id is always
     * written non-null, so its !! holds.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(card_number)
        parcel.writeString(card_pin)
        parcel.writeString(user_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QwikBalanceAndRedeemInputData> {
            override fun createFromParcel(parcel: Parcel): QwikBalanceAndRedeemInputData {
                return QwikBalanceAndRedeemInputData(parcel)
            }

            override fun newArray(size: Int): Array<QwikBalanceAndRedeemInputData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
