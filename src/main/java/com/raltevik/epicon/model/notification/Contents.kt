/*
 * Parcels one nullable string, en, as a single string entry; with no other fields, reading it back
 * needs no count or flag.
 */
package com.raltevik.epicon.model.notification

import android.os.Parcel
import android.os.Parcelable

data class Contents(
    val en: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(en)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Contents> {
        override fun createFromParcel(parcel: Parcel): Contents {
            // readString yields String?, which fits the nullable field, so a null en stays null.
            return Contents(parcel.readString())
        }

        override fun newArray(size: Int): Array<Contents?> {
            return arrayOfNulls(size)
        }
    }
}
