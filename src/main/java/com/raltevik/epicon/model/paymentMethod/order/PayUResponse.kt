/*
 * Holds one payment response as ten nullable strings and lets Android pass it between components
 * as a Parcelable. writeToParcel flattens the fields in declaration order, and the nested Creator,
 * exposed as the static CREATOR, rebuilds an instance by reading them back in that same order. The
 * parcel carries no field names, so the write order and the read order must stay matched.
 */
package com.raltevik.epicon.model.paymentMethod.order

import android.os.Parcel
import android.os.Parcelable

data class PayUResponse(

	val message: String? = "",

	val status: String? = "",

	val mode: String? = "",

	val txnid: String? = "",

	val bank_ref_no: String? = "",

	val error_code: String? = "",

	val Error_Message: String? = "",

	val field9: String? = "",

	val id: String? = "",

	val mihpayid: String? = ""

):Parcelable  {

	/**
	 * The order here is the wire format: createFromParcel fills constructor parameters
	 * positionally, so adding, removing or reordering a field must be mirrored there.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(message)
		parcel.writeString(status)
		parcel.writeString(mode)
		parcel.writeString(txnid)
		parcel.writeString(bank_ref_no)
		parcel.writeString(error_code)
		parcel.writeString(Error_Message)
		parcel.writeString(field9)
		parcel.writeString(id)
		parcel.writeString(mihpayid)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PayUResponse> = Creator()
	}

	class Creator : Parcelable.Creator<PayUResponse> {
		override fun createFromParcel(parcel: Parcel): PayUResponse {
			// The ten reads map one to one onto the parameters, message first and mihpayid last.
			return PayUResponse(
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
		}

		override fun newArray(size: Int): Array<PayUResponse?> {
			return arrayOfNulls(size)
		}
	}

}
