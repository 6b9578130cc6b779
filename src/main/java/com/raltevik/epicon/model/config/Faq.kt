/*
 * Holds a list of Faqdata entries from JSON, and parcels it as a count followed by each entry's
 * fields in list order.
 */
package com.raltevik.epicon.model.config

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Faq(
    @SerializedName("faqdata")
    val faqdata: List<Faqdata>
):Parcelable{
    companion object CREATOR : Parcelable.Creator<Faq> {
        override fun createFromParcel(parcel: Parcel): Faq {
            // The count written first by writeToParcel sets how many entries to read; a count of 2
            // reads two Faqdata blocks of three strings each.
            val size = parcel.readInt()
            // Presizing to the count means the list needs no regrowth, and a count of 0 gives an
            // empty list with no entries read.
            val list = ArrayList<Faqdata>(size)
            var i = 0
            while (i != size) {
                list.add(Faqdata.CREATOR.createFromParcel(parcel))
                i++
            }
            return Faq(list)
        }

        override fun newArray(size: Int): Array<Faq?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(faqdata.size)
        faqdata.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

}
