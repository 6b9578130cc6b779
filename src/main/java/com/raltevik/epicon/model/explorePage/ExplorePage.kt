/*
 * Holds one named explore section parsed from JSON, with Gson matching fields by their
 * SerializedName keys, and copies it into and out of an Android Parcel. writeToParcel writes the
 * name, the slug, an optional Content list and an optional flag in that fixed order. The Parcel
 * constructor, reached through CREATOR, reads them back in the same order, so the two must always
 * change together. @Keep stops code shrinking from removing or renaming the fields that Gson reads
 * by reflection.
 */
package com.raltevik.epicon.model.explorePage

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

import com.raltevik.epicon.model.content.Content

@Keep
data class ExplorePage(
    @SerializedName("name") val name: String? = "",
    @SerializedName("catalog_slug") val catalog_slug: String? = "",
    @SerializedName("data") val content: ArrayList<Content>? = arrayListOf(),
    @SerializedName("show_more") val show_more: Boolean? = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        // A leading 0 marks a null list, otherwise the size and the items follow
        if (parcel.readInt() == 0) null else {
            // The size is read only after a nonzero marker, so a list of three items comes in as
            // 1, 3 and then three Content records.
            val size = parcel.readInt()
            ArrayList<Content>(size).apply {
                for (index in 0 until size) {
                    add(Content.CREATOR.createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(catalog_slug)
        if (content == null) {
            parcel.writeInt(0)
        } else {
            // An empty list is written as 1, 0 and read back as an empty list, not as null.
            parcel.writeInt(1)
            parcel.writeInt(content.size)
            for (item in content) {
                // Each item writes its own fields, and the constructor relies on Content.CREATOR
                // reading back exactly what this writes.
                item.writeToParcel(parcel, flags)
            }
        }
        // The flag takes two ints: null is a single 0, true is 1, 1 and false is 1, 0.
        if (show_more == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (show_more) 1 else 0)
        }
    }

    /**
     * Returning 0 reports that no special objects such as file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExplorePage> {
        override fun createFromParcel(parcel: Parcel): ExplorePage {
            return ExplorePage(parcel)
        }

        override fun newArray(size: Int): Array<ExplorePage?> {
            return arrayOfNulls(size)
        }
    }
}
