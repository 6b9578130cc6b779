/*
 * Carries a card number and an optional plan id as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the two strings in the same order.
 */
package com.raltevik.epicon.model.qwikcilver

import android.os.Parcel
import android.os.Parcelable

data class BinVerifyInputData(
        val card_number: String = "",
        val plan_id: String? = "") : Parcelable {
    /**
     * Reads the fields in the order they were written. card_number is always written non-null, so
     * the !! holds for any parcel this class wrote.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(card_number)
        parcel.writeString(plan_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BinVerifyInputData> {
            override fun createFromParcel(parcel: Parcel): BinVerifyInputData {
                return BinVerifyInputData(parcel)
            }

            override fun newArray(size: Int): Array<BinVerifyInputData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
