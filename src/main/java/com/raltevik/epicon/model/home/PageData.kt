/*
 * Holds one page's fields, all nullable and defaulting to empty strings, an empty list, false or
 * null, and turns them into an Android Parcel and back. A Parcel carries no field names, so
 * writeToParcel and the Parcel constructor must handle the same fields in the same order. CREATOR
 * is how Android rebuilds an instance, by calling that constructor. Nested HomeListData items and
 * Content are written by their own writeToParcel and read back through their own CREATORs.
 */
package com.raltevik.epicon.model.home

import android.os.Parcel
import android.os.Parcelable
import com.raltevik.epicon.model.content.Content

data class PageData(
    val ID : String? = "",
    val _id : String? = "",
    val list_language : String? = "",
    val list :  ArrayList<HomeListData>? = arrayListOf(),
    val menu_icon : String? = "",
    val menu_icon_active : String? = "",
    val name : String? = "",
    val new_tag : Boolean? = false,
    val order : String? = "",
    val slug : String? = "",
    val url : String? = "",
    val episodes_content : Content? = null,
    val episodes_title : String?  = "",
    var short_code : String? = "",
    val episodes_description : String? = "",
    val id : String? = "",
    val episodes_id : String? = "",
    val root_content_provider : String? = ""
) : Parcelable {

    // Nullable values are preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // The size comes after the presence flag, so a two-item list reads 1, then 2, then two
            // HomeListData records.
            val size = parcel.readInt()
            ArrayList<HomeListData>(size).apply {
                repeat(size) { add(HomeListData.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Content.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Field order here must match the Parcel constructor exactly, so a new field has to go in at
     * the same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ID)
        parcel.writeString(_id)
        parcel.writeString(list_language)
        // Copied to a local so the null check smart-casts. A non-null empty list writes 1 then 0,
        // which reads back as an empty list, not null.
        val list = list
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (data in list) {
                data.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(menu_icon)
        parcel.writeString(menu_icon_active)
        parcel.writeString(name)
        // Written as a flag and then a value: null gives 0, true gives 1 then 1, and false gives 1
        // then 0.
        val new_tag = new_tag
        if (new_tag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (new_tag) 1 else 0)
        }
        parcel.writeString(order)
        parcel.writeString(slug)
        parcel.writeString(url)
        // Content writes its own fields right after the flag, and the constructor reads them back
        // with Content.CREATOR.
        val episodes_content = episodes_content
        if (episodes_content == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            episodes_content.writeToParcel(parcel, flags)
        }
        parcel.writeString(episodes_title)
        parcel.writeString(short_code)
        parcel.writeString(episodes_description)
        parcel.writeString(id)
        parcel.writeString(episodes_id)
        parcel.writeString(root_content_provider)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PageData> {
        override fun createFromParcel(parcel: Parcel): PageData {
            return PageData(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<PageData?> {
            return arrayOfNulls(size)
        }
    }
}
