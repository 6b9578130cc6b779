/*
 * Holds seven nullable string fields, including ones that look numeric, and copies them to and
 * from a Parcel in one fixed order.
 */
package com.raltevik.epicon.model.rewards

import android.os.Parcel
import android.os.Parcelable

data class EpicoinData(
    val BonusCoins: String? = "",

    val __v: String? = "",

    val created_on: String? = "",

    val credited: String? = "",

    val debited: String? = "",

    val epicoins: String? = "",

    val user_id: String? = ""

) : Parcelable {
    /**
     * Parcel.writeString accepts null, so these fields need no presence flag, unlike the nested
     * values in Data. The write order must match the constructor parameter order that
     * createFromParcel relies on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(BonusCoins)
        parcel.writeString(__v)
        parcel.writeString(created_on)
        parcel.writeString(credited)
        parcel.writeString(debited)
        parcel.writeString(epicoins)
        parcel.writeString(user_id)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EpicoinData> {
        override fun createFromParcel(parcel: Parcel): EpicoinData {
            // The arguments are positional: the n-th readString fills the n-th parameter, so
            // BonusCoins is read first and user_id last.
            return EpicoinData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EpicoinData?> {
            return arrayOfNulls(size)
        }
    }
}
