/*
 * Holds a subtitle's lang and file strings and lets Android pass it through a Parcel, writing both
 * strings and reading them back in the same order.
 */
package com.raltevik.epicon.model.subtitle

import android.os.Parcel
import android.os.Parcelable

data class Subtitle( var lang : String? = "",
                     var file : String? = "") : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    /**
     * The write order, lang then file, must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lang)
        parcel.writeString(file)
    }
    class Creator : Parcelable.Creator<Subtitle> {
        override fun createFromParcel(parcel: Parcel): Subtitle {
            return Subtitle(parcel.readString(), parcel.readString())
        }
        override fun newArray(size: Int): Array<Subtitle?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Subtitle> = Creator()
    }
}
