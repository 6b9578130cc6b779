/*
 * Parcels a notification as id and big_picture strings followed by three optional nested objects.
 * Each nested object is guarded by an int presence flag. The read side must consume fields in
 * exactly the write order, since a parcel has no field names.
 */
package com.raltevik.epicon.model.notification

import android.os.Parcel
import android.os.Parcelable

data class Notification(
    val id: String? = "",
    val big_picture: String? = "",
    val contents: Contents? = null,
    val data: Data? = null,
    val headings: Contents? = null
): Parcelable {

    // Each nested object is preceded by a presence flag: 0 for null, 1 otherwise
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(big_picture)
        if (contents == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            contents.writeToParcel(parcel, flags)
        }
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        if (headings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            headings.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Notification> {
        override fun createFromParcel(parcel: Parcel): Notification {
            // The arguments are evaluated in order, so each flag is read just before its object.
            // For example, if contents is null and data is present, the reader sees 0, then 1
            // followed by the customkey string. The headings test uses != 0, which gives the same
            // result as the == 0 tests above.
            return Notification(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Contents.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) Contents.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<Notification?> {
            return arrayOfNulls(size)
        }
    }
}
