/*
 * Holds five payment-option switches, all on by default, and makes them Parcelable. writeToParcel
 * stores each one as an int, 1 or 0, in the order they are declared. Creator reads them back in
 * that same order and treats any nonzero int as true.
 */
package com.raltevik.epicon.model.paymentMethod.payU

import android.os.Parcel
import android.os.Parcelable

data class PayUParams (
    val credit_card: Boolean = true,
    val debit_card: Boolean = true,
    val net_banking: Boolean = true,
    val upi: Boolean = true,
    val wallet: Boolean = true
): Parcelable {

    /**
     * Changing the order of these writes without changing createFromParcel to match would give
     * flags to the wrong options.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (credit_card) 1 else 0)
        parcel.writeInt(if (debit_card) 1 else 0)
        parcel.writeInt(if (net_banking) 1 else 0)
        parcel.writeInt(if (upi) 1 else 0)
        parcel.writeInt(if (wallet) 1 else 0)
    }

    /**
     * 0 says that no file descriptors are among the parceled contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PayUParams> {
        override fun createFromParcel(parcel: Parcel): PayUParams {
            return PayUParams(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PayUParams?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayUParams> = Creator()
    }
}
