/*
 * Holds one subscription record as seventeen nullable strings, including the amount, renewal count
 * and dates, so it can cross Android component boundaries as a Parcelable. writeToParcel writes
 * the fields in declaration order, and Creator reads them back positionally to call the
 * constructor. Nothing is parsed or validated, so values come back exactly as text, or null.
 */
package com.raltevik.epicon.model.paymentMethod.order

import android.os.Parcel
import android.os.Parcelable

data class Subscriptions(

	val _id: String? = "",

	val user_id: String? = "",

	val coupon_used: String? = "",

	val bank_ref_no: String? = "",

	val device: String? = "",

	val order_id: String? = "",

	val payment_gateway: String? = "",

	val plan_amount: String? = "",

	val plan_id: String? = "",

	val plan_name: String? = "",

	val subscription_end_date: String? = "",

	val subscription_start_date: String? = "",

	val transaction_id: String? = "",

	val order_receipt: String? = "",

	val payment_mode: String? = "",

	val renewal_count: String? = "",

	val __v: String? = ""

):Parcelable{

	/**
	 * There are seventeen writes in constructor order. createFromParcel depends on this sequence,
	 * so a field written out of place would shift every later value into the wrong property.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(_id)
		parcel.writeString(user_id)
		parcel.writeString(coupon_used)
		parcel.writeString(bank_ref_no)
		parcel.writeString(device)
		parcel.writeString(order_id)
		parcel.writeString(payment_gateway)
		parcel.writeString(plan_amount)
		parcel.writeString(plan_id)
		parcel.writeString(plan_name)
		parcel.writeString(subscription_end_date)
		parcel.writeString(subscription_start_date)
		parcel.writeString(transaction_id)
		parcel.writeString(order_receipt)
		parcel.writeString(payment_mode)
		parcel.writeString(renewal_count)
		parcel.writeString(__v)
	}

	/**
	 * A return of 0 means no special contents, such as file descriptors, are flagged.
	 */
	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Subscriptions> = Creator()
	}

	class Creator : Parcelable.Creator<Subscriptions> {
		override fun createFromParcel(parcel: Parcel): Subscriptions {
			// A null written by writeString reads back as null. The "" defaults therefore apply
			// only when constructing directly, not after a parcel round trip.
			return Subscriptions(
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
		}

		/**
		 * The platform calls newArray to size arrays of this type and then fills the null slots
		 * itself.
		 */
		override fun newArray(size: Int): Array<Subscriptions?> {
			return arrayOfNulls(size)
		}
	}

}
