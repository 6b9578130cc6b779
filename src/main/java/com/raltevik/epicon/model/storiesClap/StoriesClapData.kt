/*
 * Holds a clap count and a story's slug and id strings, and writes and reads them through a Parcel
 * in one fixed order: the int first, then four strings.
 */
package com.raltevik.epicon.model.storiesClap

import android.os.Parcel
import android.os.Parcelable

data class StoriesClapData(
    val claps: Int,
    val slug: String,
    val slug_list_id: String,
    val stories_content_id: String,
    val stories_id: String
) : Parcelable {
    /**
     * Reads in the same order as writeToParcel; a null string read back becomes an empty string,
     * not null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(claps)
        parcel.writeString(slug)
        parcel.writeString(slug_list_id)
        parcel.writeString(stories_content_id)
        parcel.writeString(stories_id)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoriesClapData> {
        override fun createFromParcel(parcel: Parcel): StoriesClapData {
            return StoriesClapData(parcel)
        }

        override fun newArray(size: Int): Array<StoriesClapData?> {
            return arrayOfNulls(size)
        }
    }
}
