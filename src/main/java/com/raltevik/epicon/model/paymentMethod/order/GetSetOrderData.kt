/*
 * Carries an order response (order details, one subscription, a list of subscriptions and a
 * contact record) and turns it into an Android Parcel and back. The Parcel holds no field names,
 * so writeToParcel and the Parcel constructor must visit the four fields in the same order with
 * the same flag layout. CREATOR hands that constructor to the framework.
 */
package com.raltevik.epicon.model.paymentMethod.order

import android.os.Parcel
import android.os.Parcelable
import com.raltevik.epicon.data.model.base.BaseResponse

data class GetSetOrderData(
    val order_data: OrderData? = null,
    val subscription_data: Subscriptions? = null,
    val content: ArrayList<Subscriptions>? = ArrayList<Subscriptions>(),
    val data: ContactUS? = null
) : BaseResponse(), Parcelable {
    // Each nullable field is preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else OrderData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Subscriptions.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else {
            // The size is written only when the flag is 1, so it is read only inside this branch.
            // For example, the values 1, 2 give a two-element list, while 1, 0 give an empty list
            // rather than null.
            val size = parcel.readInt()
            val list = ArrayList<Subscriptions>(size)
            for (i in 0 until size) {
                list.add(Subscriptions.CREATOR.createFromParcel(parcel))
            }
            list
        },
        if (parcel.readInt() == 0) null else ContactUS.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (order_data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            order_data.writeToParcel(parcel, flags)
        }
        if (subscription_data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subscription_data.writeToParcel(parcel, flags)
        }
        // Because content defaults to an empty ArrayList, the 0 flag is written only when null was
        // passed in explicitly.
        if (content == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(content.size)
            for (subscriptions in content) {
                subscriptions.writeToParcel(parcel, flags)
            }
        }
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<GetSetOrderData> {
        override fun createFromParcel(parcel: Parcel): GetSetOrderData {
            return GetSetOrderData(parcel)
        }

        override fun newArray(size: Int): Array<GetSetOrderData?> {
            return arrayOfNulls(size)
        }
    }
}
