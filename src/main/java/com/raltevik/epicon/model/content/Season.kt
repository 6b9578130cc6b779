/*
 * Holds one season: an optional banner image, its string fields, a nullable premium flag and a
 * list of episode Content items, and moves it through a Parcel. writeToParcel flattens these in a
 * fixed order. Each nullable non-string value is preceded by an int marker: 0 for null, 1 for
 * present. createFromParcel reads the same sequence back. The nested BannerImage and Content
 * records are written by their own writeToParcel and read by their own CREATOR, so their formats
 * must agree with this stream.
 */
package com.raltevik.epicon.model.content

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class Season(
    val banner_image: BannerImage? = null,
    val _id: String? = "",
    val ID: String? = "",
    val content_order: String? = "",
    val content_type: String? = "",
    val description: String? = "",
    val free_premium: Boolean? = false,
    val publish_start_date: String? = "",
    val short_description: String? = "",
    val slug: String? = "",
    val title: String? = "",
    val episodes: ArrayList<Content>? = ArrayList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence marker: on 0 the reader consumes nothing more for the banner and yields null.
        if (banner_image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The banner is written inline with no length prefix, so BannerImage's CREATOR must
            // read exactly what this call writes, or every later field shifts.
            banner_image.writeToParcel(parcel, flags)
        }
        parcel.writeString(_id)
        parcel.writeString(ID)
        parcel.writeString(content_order)
        parcel.writeString(content_type)
        parcel.writeString(description)
        // A nullable Boolean takes a marker plus a value: true writes 1,1, false writes 1,0 and
        // null writes only 0.
        if (free_premium == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (free_premium) 1 else 0)
        }
        parcel.writeString(publish_start_date)
        parcel.writeString(short_description)
        parcel.writeString(slug)
        parcel.writeString(title)
        // The list is written as a marker, then a count, then each Content in turn. For example,
        // two episodes write 1, 2 and then two Content records. An empty list writes 1, 0 and
        // reads back as an empty list, not null.
        if (episodes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(episodes.size)
            episodes.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Season> {
        override fun createFromParcel(parcel: Parcel): Season {
            // Each argument is read in exactly the order writeToParcel wrote it.
            return Season(
                parcel.readInt().let { flag ->
                    if (flag == 0) null else {
                        BannerImage.CREATOR.createFromParcel(parcel)
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { flag ->
                    if (flag == 0) null else {
                        // Any nonzero value reads back as true.
                        parcel.readInt() != 0
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { flag ->
                    if (flag == 0) null else {
                        // The stored count sets both the list's initial capacity and the number of
                        // Content records read. A count of 0 gives an empty list.
                        val array = parcel.readInt()
                        val itemList = ArrayList<Content>(array)
                        for (i in 0 until array) {
                            itemList.add(Content.CREATOR.createFromParcel(parcel))
                        }
                        itemList
                    }

                }
            )
        }

        override fun newArray(size: Int): Array<Season?> {
            return arrayOfNulls(size)
        }
    }
}
