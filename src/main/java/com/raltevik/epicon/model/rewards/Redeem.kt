/*
 * Holds one reward offer record as twenty nullable strings, each defaulting to an empty string,
 * and lets Android pass it through a Parcel. writeToParcel emits the strings one by one in
 * declaration order. CREATOR hands the Parcel to the private constructor, which reads them back in
 * the same order. Both lists must keep the same order and length, because a Parcel carries no
 * field names.
 */
package com.raltevik.epicon.model.rewards

import android.os.Parcel
import android.os.Parcelable

data class Redeem(val _id:String? = "" ,
                  val ID:String? = "",
                  val category:String? = "",
                  val coupon_code:String? = "",
                  val coupon_type:String? = "",
                  val created_by:String? = "",
                  val created_on:String? = "",
                  val deleted_at:String? = "",
                  val epicoins:String? = "",
                  val modified_by:String? = "",
                  val modified_on:String? = "",
                  val offer_description:String? = "",
                  val offer_expiry_date:String? = "",
                  val offer_image:String? = "",
                  val offer_redeem:String? = "",
                  val offer_rules:String? = "",
                  val offer_start_date:String? = "",
                  val offer_title:String? = "",
                  val vendor_image:String? = "",
                  val vendor_name:String? = ""):Parcelable{
    /**
     * Reads by position, so the nth readString fills the nth constructor parameter. A string
     * written as null comes back as null, not as the empty default.
     */
    private constructor(source: Parcel) : this(
      source.readString(),
      source.readString(),
      source.readString(),
      source.readString(),
      source.readString(),
      source.readString(),
      source.readString(),
      source.readString(),
      source.readString(),
      source.readString(),
      source.readString(),
      source.readString(),
      source.readString(),
      source.readString(),
      source.readString(),
      source.readString(),
      source.readString(),
      source.readString(),
      source.readString(),
      source.readString()
  )

    /**
     * Adding, removing or reordering a field here without the same change in the private
     * constructor shifts every later value into the wrong field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(_id)
        dest.writeString(ID)
        dest.writeString(category)
        dest.writeString(coupon_code)
        dest.writeString(coupon_type)
        dest.writeString(created_by)
        dest.writeString(created_on)
        dest.writeString(deleted_at)
        dest.writeString(epicoins)
        dest.writeString(modified_by)
        dest.writeString(modified_on)
        dest.writeString(offer_description)
        dest.writeString(offer_expiry_date)
        dest.writeString(offer_image)
        dest.writeString(offer_redeem)
        dest.writeString(offer_rules)
        dest.writeString(offer_start_date)
        dest.writeString(offer_title)
        dest.writeString(vendor_image)
        dest.writeString(vendor_name)
    }

    /**
     * Zero declares that the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Redeem> = object : Parcelable.Creator<Redeem> {
            override fun createFromParcel(source: Parcel): Redeem {
                return Redeem(source)
            }
            override fun newArray(size: Int): Array<Redeem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
