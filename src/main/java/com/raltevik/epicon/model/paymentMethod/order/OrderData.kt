/*
 * Holds one order record as nullable strings and copies it to and from an Android Parcel.
 * writeToParcel writes the seventeen fields in declaration order, and the Parcel constructor reads
 * them back by position in that same order. Adding, removing or reordering a field must therefore
 * change both methods together.
 */
package com.raltevik.epicon.model.paymentMethod.order

import android.os.Parcel
import android.os.Parcelable

data class OrderData(
    val _id: String? = "",
    val user_id: String? = "",
    val order_id: String? = "",
    val plan_id: String? = "",
    val plan_name: String? = "",
    val plan_amount: String? = "",
    val validity: String? = "",
    val order_value: String? = "",
    val order_status: String? = "",
    val created_date: String? = "",
    val subscription_start_date: String? = "",
    val subscription_end_date: String? = "",
    val device: String? = "",
    val order_receipt: String? = "",
    val payment_mode: String? = "",
    val renewal_count: String? = "",
    val __v: String? = "",
    ) : Parcelable {
    /**
     * Values pass straight through, so a null written by writeString comes back as null. The
     * empty-string defaults apply only when a field is left out in ordinary construction.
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
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(user_id)
        parcel.writeString(order_id)
        parcel.writeString(plan_id)
        parcel.writeString(plan_name)
        parcel.writeString(plan_amount)
        parcel.writeString(validity)
        parcel.writeString(order_value)
        parcel.writeString(order_status)
        parcel.writeString(created_date)
        parcel.writeString(subscription_start_date)
        parcel.writeString(subscription_end_date)
        parcel.writeString(device)
        parcel.writeString(order_receipt)
        parcel.writeString(payment_mode)
        parcel.writeString(renewal_count)
        parcel.writeString(__v)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderData> {
        override fun createFromParcel(parcel: Parcel): OrderData {
            return OrderData(parcel)
        }

        /**
         * Gives the framework a typed array of empty slots to fill when a Parcel carries an array
         * of OrderData.
         */
        override fun newArray(size: Int): Array<OrderData?> {
            return arrayOfNulls(size)
        }
    }
}
