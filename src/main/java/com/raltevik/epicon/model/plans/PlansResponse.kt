/*
 * Response carrying a plan list, promotion text and optional subscription data, extending
 * BaseResponse and implementing Parcelable. Each nullable object member is written as a 0/1
 * presence int followed by its content. The Parcel constructor reads that same sequence, so both
 * sides must change together.
 */
package com.raltevik.epicon.model.plans

import android.os.Parcel
import android.os.Parcelable
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.model.paymentMethod.order.Subscriptions

data class PlansResponse(
    val plans: ArrayList<Plan>? = ArrayList(),
    val promotion_text: String? = "",
    val subscription_data: Subscriptions? = null
) : BaseResponse(), Parcelable {

    /**
     * Reads in writeToParcel's order: the plans flag, the size and the Plan items, then
     * promotion_text, then the Subscriptions flag and object.
     */
    constructor(parcel: Parcel) : this(
        // presence flag, then size and items
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            ArrayList<Plan>(size).apply {
                repeat(size) { add(Plan.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readString(),
        if (parcel.readInt() != 0) Subscriptions.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (plans == null){
            parcel.writeInt(0)

        }else{
            // For two plans this writes 1, then 2, then each Plan's fields. A null list writes
            // only 0, which the constructor restores as null rather than as an empty list.
            parcel.writeInt(1)
            parcel.writeInt(plans.size)
            for(i in plans){
                i.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(promotion_text)
        // The flag lets the constructor skip Subscriptions.CREATOR when no object follows.
        if(subscription_data == null) {
            parcel.writeInt(0)
        }

        else{
            parcel.writeInt(1)
            subscription_data.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PlansResponse> {
        override fun createFromParcel(parcel: Parcel): PlansResponse {
            return PlansResponse(parcel)
        }

        override fun newArray(size: Int): Array<PlansResponse?> {
            return arrayOfNulls(size)
        }
    }
}
