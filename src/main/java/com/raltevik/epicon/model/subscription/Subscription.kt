/*
 * Holds one subscription record of nullable string fields plus a nullable active flag, and
 * converts it to a Parcel and back. The parcel carries no field names, so writeToParcel and
 * CREATOR.createFromParcel must keep the same order: thirteen strings in constructor order, then
 * the flag encoding.
 */
package com.raltevik.epicon.model.subscription

import android.os.Parcel
import android.os.Parcelable

data class Subscription(
    var _id: String? = "",

    var user_id: String? = "",
    var order_id: String? = "",
    var plan_id: String? = "",
    var plan_name: String? = "",
    var plan_amount: String? = "",
    var currency: String? = "",
    var name: String? = "",
    var created_date: String? = "",
    var subscription_start_date: String? = "",
    var subscription_end_date: String? = "",
    var payment_gateway: String? = "",
    var device: String? = "",
    var activeSubscription: Boolean? = false) : Parcelable {



    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(user_id)
        parcel.writeString(order_id)
        parcel.writeString(plan_id)
        parcel.writeString(plan_name)
        parcel.writeString(plan_amount)
        parcel.writeString(currency)
        parcel.writeString(name)
        parcel.writeString(created_date)
        parcel.writeString(subscription_start_date)
        parcel.writeString(subscription_end_date)
        parcel.writeString(payment_gateway)
        parcel.writeString(device)
        // A null flag is written alone; otherwise a presence marker precedes the value
        val active = activeSubscription
        if (active == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // True is written as 1,1 and false as 1,0, while null is the single int 0, so the
            // reader consumes one or two ints.
            parcel.writeInt(if (active) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Subscription> {
        override fun createFromParcel(parcel: Parcel): Subscription {
            // Strings are read by position into the constructor, so reordering either the writes
            // or these reads shifts every later value. The last argument reverses the flag
            // encoding: a leading 0 gives null, and otherwise the next int non-zero means true.
            return Subscription(parcel.readString(),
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
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )
        }

        /**
         * Returns an all-null array of the requested size, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<Subscription?> {
            return arrayOfNulls(size)
        }
    }

}
