/*
 * Holds one purchase record (plan, order, amount, status, start and end dates as strings, plus
 * validity_days as an int) and makes it Parcelable. writeToParcel writes the ten strings and then
 * the int. The Parcel constructor reads them back in the same order, so any field added, removed
 * or moved must change in both places together. CREATOR rebuilds instances, and
 * PurchaseHistoryResponse calls it for each list item.
 */
package com.raltevik.epicon.model.plans

import android.os.Parcel
import android.os.Parcelable

data class PurchaseData(
    val currency: String? = "",
    val device: String? = "",
    val order_id: String? = "",
    val plan_amount: String? = "",
    val plan_id: String? = "",
    val plan_name: String? = "",
    val plan_status: String? = "",
    val subscription_end_date: String? = "",
    val subscription_start_date: String? = "",
    val user_id: String? = "",
    val validity_days: Int = 0
)  : Parcelable {
    /**
     * A null string written by writeToParcel comes back as null here, not as the "" default,
     * because defaults apply only when an argument is left out.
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
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currency)
        parcel.writeString(device)
        parcel.writeString(order_id)
        parcel.writeString(plan_amount)
        parcel.writeString(plan_id)
        parcel.writeString(plan_name)
        parcel.writeString(plan_status)
        parcel.writeString(subscription_end_date)
        parcel.writeString(subscription_start_date)
        parcel.writeString(user_id)
        parcel.writeInt(validity_days)
    }

    /**
     * Zero means the parcelled contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PurchaseData> {
        override fun createFromParcel(parcel: Parcel): PurchaseData {
            return PurchaseData(parcel)
        }

        override fun newArray(size: Int): Array<PurchaseData?> {
            return arrayOfNulls(size)
        }
    }
}
