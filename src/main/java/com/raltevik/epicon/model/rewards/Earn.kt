/*
 * Holds three nullable strings, an optional resId and a required coinsImage int, and sends them
 * through a Parcel. The three strings go first, then the flagged resId, then coinsImage.
 */
package com.raltevik.epicon.model.rewards

import android.os.Parcel
import android.os.Parcelable

data class Earn(

    val _id: String? = "",

    val title: String? = "",

    val subTitle: String? = "",

    val resId: Int? = 0,

    val coinsImage: Int,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        // 0 marks a null resId, 1 is followed by its value
        if (resId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(resId)
        }
        parcel.writeInt(coinsImage)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Earn> {
        override fun createFromParcel(parcel: Parcel): Earn {
            // Kotlin evaluates arguments left to right, so a present resId is read as the flag and
            // then its value. For a null resId the writer emitted only 0, so the next readInt
            // gives coinsImage.
            return Earn(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Earn?> {
            return arrayOfNulls(size)
        }
    }
}
