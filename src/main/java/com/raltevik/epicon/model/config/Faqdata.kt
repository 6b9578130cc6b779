/*
 * Holds one FAQ entry's answer, number and question as strings, mapped from JSON by Gson and
 * parcelled in that field order.
 */
package com.raltevik.epicon.model.config

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Faqdata(
    @SerializedName("faqanswer")
    val faqanswer: String,
    @SerializedName("faqno")
    val faqno: String,
    @SerializedName("faqquestion")
    val faqquestion: String
):Parcelable{
    companion object CREATOR : Parcelable.Creator<Faqdata> {
        override fun createFromParcel(parcel: Parcel): Faqdata {
            // Reads answer, number and question in write order. Faq relies on each entry using
            // exactly three strings, so the next entry starts in the right place.
            return Faqdata(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Faqdata?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(faqanswer)
        parcel.writeString(faqno)
        parcel.writeString(faqquestion)
    }

}
