/*
 * Parcels one non-null string, customkey, which defaults to empty, as a single string entry.
 */
package com.raltevik.epicon.model.notification

import android.os.Parcel
import android.os.Parcelable

data class Data(
    val customkey: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customkey)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            // The !! matches the non-nullable field, which writeToParcel always writes as a
            // string.
            return Data(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
