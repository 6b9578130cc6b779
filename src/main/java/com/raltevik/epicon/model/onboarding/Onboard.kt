/*
 * Carries one onboarding screen's texts and image list across an Android Parcel; writeToParcel
 * writes four fields and CREATOR's parcel constructor reads them back in that exact order.
 */
package com.raltevik.epicon.model.onboarding

import android.os.Parcel
import android.os.Parcelable

data class Onboard(
    val screen: String? = "",
    val title: String? = "",
    val subText: String? = "",
    val images:ArrayList<String>? = arrayListOf()
) : Parcelable {
    /**
     * The read order must match writeToParcel, and a null read here stays null because the empty
     * defaults apply only when arguments are omitted.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(screen)
        parcel.writeString(title)
        parcel.writeString(subText)
        parcel.writeStringList(images)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Onboard> {
        override fun createFromParcel(parcel: Parcel): Onboard {
            return Onboard(parcel)
        }

        override fun newArray(size: Int): Array<Onboard?> {
            return arrayOfNulls(size)
        }
    }
}
