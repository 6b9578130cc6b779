/*
 * Holds a language's display name and an optional selection flag, and turns both into a Parcel and
 * back. writeToParcel and createFromParcel must use the same order: the name string first, then
 * the flag encoding.
 */
package com.raltevik.epicon.model.displayContentLanguage

import android.os.Parcel
import android.os.Parcelable

data class DisplayContentLanguage(val languageName:String? = "",
                                  var isLanguageSelected:Boolean? =false):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(languageName)
        // Presence flag first, then the value as 0/1
        val isLanguageSelected = isLanguageSelected
        if (isLanguageSelected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isLanguageSelected) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DisplayContentLanguage> {
        override fun createFromParcel(parcel: Parcel): DisplayContentLanguage {
            return DisplayContentLanguage(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DisplayContentLanguage?> {
            return arrayOfNulls(size)
        }
    }

}
