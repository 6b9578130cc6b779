/*
 * Wraps a list of PurchaseData as a BaseResponse and parcels it as an item count followed by each
 * item in list order.
 */
package com.raltevik.epicon.model.plans

import android.os.Parcel
import android.os.Parcelable

import com.raltevik.epicon.data.model.base.BaseResponse

data class PurchaseHistoryResponse(
    val data: List<PurchaseData>
) : BaseResponse() {
    // Reads the item count followed by each item, mirroring writeToParcel
    constructor(parcel: Parcel) : this(
        mutableListOf<PurchaseData>().apply {
            // A count of zero gives an empty list. Each item is read by PurchaseData's own
            // constructor, so items must have been written by PurchaseData.writeToParcel.
            repeat(parcel.readInt()) {
                add(PurchaseData.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data.size)
        // The flags are passed through unchanged to each item.
        data.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<PurchaseHistoryResponse> {
        override fun createFromParcel(parcel: Parcel): PurchaseHistoryResponse {
            return PurchaseHistoryResponse(parcel)
        }

        override fun newArray(size: Int): Array<PurchaseHistoryResponse?> {
            return arrayOfNulls(size)
        }
    }
}
