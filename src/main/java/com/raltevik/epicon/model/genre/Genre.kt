/*
 * Holds a genre name, two optional images and a nullable selection flag, and writes them into an
 * Android Parcel and back. writeToParcel and CREATOR.createFromParcel must follow the same field
 * order: the genre string, each image after its presence int, then the selection flag.
 */
package com.raltevik.epicon.model.genre

import android.os.Parcel
import android.os.Parcelable
import com.raltevik.epicon.model.content.BannerImage

data class Genre(
    val genre: String? = "",
    val banner_image: BannerImage? = null,
    val cover_image: BannerImage? = null,
    var is_selected: Boolean? = false,
) : Parcelable {

    // Each nullable field after genre is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(genre)
        val bannerImage = banner_image
        if (bannerImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The image writes its own fields inline, so BannerImage.CREATOR must read exactly
            // that layout back.
            bannerImage.writeToParcel(parcel, flags)
        }
        val coverImage = cover_image
        if (coverImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            coverImage.writeToParcel(parcel, flags)
        }
        val selected = is_selected
        if (selected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A present flag takes two ints, so false writes 1 then 0, while null writes a single
            // 0.
            parcel.writeInt(if (selected) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Genre> {
        override fun createFromParcel(parcel: Parcel): Genre {
            return Genre(
                parcel.readString(),
                if (parcel.readInt() == 0) null else BannerImage.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else BannerImage.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<Genre?> {
            return arrayOfNulls(size)
        }
    }
}
