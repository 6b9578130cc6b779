/*
 * Holds one home-screen section, with its lists of Content, its display settings, banner images
 * and stories, and flattens it to and from an Android Parcel. writeToParcel sets the field order,
 * and the Parcel constructor reads the fields back in exactly that order. Any field that is added,
 * removed or moved must change in both places, or every later read will shift out of alignment.
 * Nested Content and BannerImage values are written with their own writeToParcel and rebuilt
 * through their CREATOR objects. The CREATOR companion passes incoming parcels to that
 * constructor.
 */
package com.raltevik.epicon.model.home

import android.os.Parcel
import android.os.Parcelable
import com.raltevik.epicon.model.content.BannerImage
import com.raltevik.epicon.model.content.Content

/***
 * This class e Home success data use karaana ....
 */
data class HomeListData(
    val ID: String? = "",
    var content: ArrayList<Content>? = ArrayList(),
    var contents: ArrayList<Content>? = ArrayList(),
    val content_type: String? = "",
    val display_type: String? = "",
    val title: String? = "",
    val description: String? = "",
    val catalog: String? = "",
    val genre: ArrayList<String>? = ArrayList(),
    val isAutomatic: Boolean? = false,
    val show_more: Boolean? = false,
    val slug: String? = "",
    var spinnerContentData: Content? = null,
    val background_image: String? = "",
    val text_alignment: String? = "",
    val tray_icon : String? = "",
    val supermix_tray_image_mobile : String? = "",
    val static_banner_img : BannerImage? = null,
    val banner_url : String? = "",
    val banner_url_app : String? = "",
    var stories: ArrayList<Content>? = ArrayList()

) : Parcelable {
    // Each nullable value is preceded by a 0/1 presence flag; lists also carry their size.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<Content>(size).apply { repeat(size) { add(Content.CREATOR.createFromParcel(parcel)) } }
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<Content>(size).apply { repeat(size) { add(Content.CREATOR.createFromParcel(parcel)) } }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else Content.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else BannerImage.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<Content>(size).apply { repeat(size) { add(Content.CREATOR.createFromParcel(parcel)) } }
        }

    ) {
    }

    /**
     * The order here is the format: ID, content, contents, five strings, genre, isAutomatic,
     * show_more, slug, spinnerContentData, four strings, static_banner_img, two strings, then
     * stories. The flags value is passed on unchanged to each nested writer.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ID)
        // The property is copied to a local val so that the smart cast to non-null holds. content
        // is a var, so it could otherwise change between the null check and its use.
        val content = this.content
        if (content == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the items so the reader repeats exactly that many Content
            // reads. For example, three items write 1, then 3, then three Content records.
            parcel.writeInt(content.size)
            for (item in content) {
                item.writeToParcel(parcel, flags)
            }
        }
        val contents = this.contents
        if (contents == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(contents.size)
            for (item in contents) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(content_type)
        parcel.writeString(display_type)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(catalog)
        // writeStringList handles a null list itself, and createStringArrayList on the read side
        // pairs with it, so genre needs no presence flag.
        parcel.writeStringList(genre)
        val isAutomatic = this.isAutomatic
        if (isAutomatic == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A Boolean is stored as two ints: show_more = false writes 1 then 0, true writes 1
            // then 1, and null writes only 0.
            parcel.writeInt(if (isAutomatic) 1 else 0)
        }
        val show_more = this.show_more
        if (show_more == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (show_more) 1 else 0)
        }
        parcel.writeString(slug)
        // A single nested Content follows its flag here, with no size int, unlike the three lists.
        val spinnerContentData = this.spinnerContentData
        if (spinnerContentData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            spinnerContentData.writeToParcel(parcel, flags)
        }
        parcel.writeString(background_image)
        parcel.writeString(text_alignment)
        parcel.writeString(tray_icon)
        parcel.writeString(supermix_tray_image_mobile)
        val static_banner_img = this.static_banner_img
        if (static_banner_img == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            static_banner_img.writeToParcel(parcel, flags)
        }
        parcel.writeString(banner_url)
        parcel.writeString(banner_url_app)
        val stories = this.stories
        if (stories == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(stories.size)
            for (item in stories) {
                item.writeToParcel(parcel, flags)
            }
        }

    }

    /**
     * Nothing in this class writes file descriptors, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcelable contract looks up this CREATOR to rebuild instances. newArray returns
     * an array of nulls of the requested size for typed-array reads.
     */
    companion object CREATOR : Parcelable.Creator<HomeListData> {
        override fun createFromParcel(parcel: Parcel): HomeListData {
            return HomeListData(parcel)
        }

        override fun newArray(size: Int): Array<HomeListData?> {
            return arrayOfNulls(size)
        }
    }


}
