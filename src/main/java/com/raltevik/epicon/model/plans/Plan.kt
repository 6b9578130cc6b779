/*
 * Subscription plan record with prices, per-platform ids, a benefit list and a selection flag,
 * made Parcelable so it can be passed between Android components. writeToParcel and the Parcel
 * constructor must handle the fields in the same order. Strings go in declaration order, the
 * benefit list as a count followed by each Benefit, and is_selected as a presence int followed by
 * its value. A new field has to go in at the same position on both sides.
 */
package com.raltevik.epicon.model.plans

import android.os.Parcel
import android.os.Parcelable

data class Plan(
    val actual_price: String? = "",
    val amazon_actual_price: String? = "",
    val android_id: String? = "",
    val benifits: ArrayList<Benefit>,
    val currency: String? = "",
    val discountPercentage: String? = "",
    val discounted_price: String? = "",
    val eq_usd_price: String? = "",
    val id: String? = "",
    val ios_id: String? = "",
    val jio_id: String? = "",
    val name: String? = "",
    val roku_id: String?  = "",
    val samzo_coins: String? = "",
    val tv_id: String? = "",
    val validity_days: String? = "",
    var is_selected: Boolean? = false
):Parcelable{
    /**
     * Parcel-reading constructor: a String written as null comes back as null, not as the ""
     * default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { size ->
            ArrayList<Benefit>(size).apply {
                // The count comes from writeToParcel's benifits.size, and each item is rebuilt
                // through Benefit's own CREATOR.
                repeat(size) { add(Benefit.CREATOR.createFromParcel(parcel)) }
            }
        },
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
        // presence flag, then the value
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actual_price)
        parcel.writeString(amazon_actual_price)
        parcel.writeString(android_id)
        // The list is non-null, so only its size comes before the items, with no presence flag.
        parcel.writeInt(benifits.size)
        for (benefit in benifits) {
            benefit.writeToParcel(parcel, flags)
        }
        parcel.writeString(currency)
        parcel.writeString(discountPercentage)
        parcel.writeString(discounted_price)
        parcel.writeString(eq_usd_price)
        parcel.writeString(id)
        parcel.writeString(ios_id)
        parcel.writeString(jio_id)
        parcel.writeString(name)
        parcel.writeString(roku_id)
        parcel.writeString(samzo_coins)
        parcel.writeString(tv_id)
        parcel.writeString(validity_days)
        // Copied to a local because is_selected is a var, which would block the smart cast to
        // Boolean inside the branch.
        val selected = is_selected
        // A set value writes two ints: true writes 1,1 and false writes 1,0. Null writes a single
        // 0, and the reader stops there.
        if (selected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (selected) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Android framework finds this creator by the name CREATOR to rebuild Plan instances from
     * a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Plan> {
        override fun createFromParcel(parcel: Parcel): Plan {
            return Plan(parcel)
        }

        override fun newArray(size: Int): Array<Plan?> {
            return arrayOfNulls(size)
        }
    }

}
