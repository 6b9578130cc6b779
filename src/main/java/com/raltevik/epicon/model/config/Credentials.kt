/*
 * Holds two tracking identifiers mapped from JSON by Gson, and parcels them as two strings in
 * declaration order.
 */
package com.raltevik.epicon.model.config

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Credentials(
    @SerializedName("gaTrackingId")
    val gaTrackingId: String,
    @SerializedName("gcmSenderId")
    val gcmSenderId: String
):Parcelable{
    companion object CREATOR : Parcelable.Creator<Credentials> {
        override fun createFromParcel(parcel: Parcel): Credentials {
            // Arguments follow the write order, gaTrackingId then gcmSenderId; a null string read
            // fails the non-null assertion.
            return Credentials(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Credentials?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gaTrackingId)
        parcel.writeString(gcmSenderId)
    }

}
