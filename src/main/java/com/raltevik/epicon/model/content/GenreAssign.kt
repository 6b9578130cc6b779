/*
 * Carries one genre entry as eleven nullable strings and moves it between Android components as a
 * Parcel. writeToParcel writes the fields in declaration order, and CREATOR reads them back in
 * that same order straight into the constructor, so the two lists must stay in step.
 */
package com.raltevik.epicon.model.content

import android.os.Parcel
import android.os.Parcelable

data class GenreAssign(
    val ID: String? = "",
    val name: String? = "",
    val slug: String? = "",
    val menu_icon: String? = "",
    val thumbnail: String? = "",
    val type: String? = "",
    val asset_type: String? = "",
    val display_type: String? = "",
    val list_order: String? = "",
    val menu_version: String? = "",
    val new_tag: String? = ""
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel. Every field is a string, so
     * swapping two writes would silently swap their values instead of failing. Null fields go
     * through writeString and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ID)
        parcel.writeString(name)
        parcel.writeString(slug)
        parcel.writeString(menu_icon)
        parcel.writeString(thumbnail)
        parcel.writeString(type)
        parcel.writeString(asset_type)
        parcel.writeString(display_type)
        parcel.writeString(list_order)
        parcel.writeString(menu_version)
        parcel.writeString(new_tag)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GenreAssign> {
        override fun createFromParcel(parcel: Parcel): GenreAssign {
            // The arguments are positional: the nth readString fills the nth constructor
            // parameter, from ID through new_tag.
            return GenreAssign(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        /**
         * Returns an all-null array of the requested size for the framework to fill when it
         * unparcels arrays of this type.
         */
        override fun newArray(size: Int): Array<GenreAssign?> {
            return arrayOfNulls(size)
        }
    }
}
