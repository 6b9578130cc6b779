/*
 * Holds an image string and a list of ExplorePage sections, and parcels them as the string, then a
 * presence marker, a count and each section in turn. Each section writes its own Content list
 * inside this stream, so the whole tree becomes one flat sequence that must be read in exactly the
 * order it was written.
 */
package com.raltevik.epicon.model.explorePage

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PageData(
    @SerializedName("image")val image : String?= "",
    @SerializedName("list")  val list: ArrayList<ExplorePage>?= arrayListOf()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        // A leading 0 marks a null list, otherwise the size and the items follow
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            // The list is created with room for size entries, so adding the items does not grow
            // it.
            ArrayList<ExplorePage>(size).apply {
                for (index in 0 until size) {
                    add(ExplorePage.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        // A null list and an empty list stay distinct: null writes 0, while empty writes 1, 0.
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            // Sections are written in list order and read back in that order, so their order
            // survives the round trip.
            for (page in list) {
                page.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PageData> {
        override fun createFromParcel(parcel: Parcel): PageData {
            return PageData(parcel)
        }

        override fun newArray(size: Int): Array<PageData?> {
            return arrayOfNulls(size)
        }
    }
}
