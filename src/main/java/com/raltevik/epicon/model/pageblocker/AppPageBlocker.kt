/*
 * Holds a redirection target plus image and GIF URLs, all nullable, and round-trips them through
 * an Android Parcel as three strings written and read in the same order.
 */
package com.raltevik.epicon.model.pageblocker

import android.os.Parcel
import android.os.Parcelable

data class AppPageBlocker(
    val redirection: String?,
    val image_url: String?,
    val gif_url: String?
) : Parcelable {
    /**
     * No defaults exist here, so callers must pass all three values, even if they are null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(redirection)
        parcel.writeString(image_url)
        parcel.writeString(gif_url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppPageBlocker> {
        override fun createFromParcel(parcel: Parcel): AppPageBlocker {
            return AppPageBlocker(parcel)
        }

        override fun newArray(size: Int): Array<AppPageBlocker?> {
            return arrayOfNulls(size)
        }
    }
}
