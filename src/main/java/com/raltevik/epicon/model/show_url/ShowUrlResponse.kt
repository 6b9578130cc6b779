/*
 * Carries two credit string lists, a media id and an optional list of ShowUrl, and parcels them in
 * a fixed order. The order is end credits, media id, opening credits, then the ShowUrl block. That
 * block uses the same presence int, count and items layout as ShowUrl's subtitles. It hands each
 * item to ShowUrl's own parcel code.
 */
package com.raltevik.epicon.model.show_url

import android.os.Parcel
import android.os.Parcelable
import com.raltevik.epicon.data.model.base.BaseResponse

data class ShowUrlResponse(
    val end_credits: ArrayList<String>? = ArrayList(),
    val media_id: String? = "",
    val opening_credits: ArrayList<String>? = ArrayList(),
    val url: ArrayList<ShowUrl>? = ArrayList()
) : BaseResponse() {
    companion object CREATOR : Parcelable.Creator<ShowUrlResponse> {
        override fun createFromParcel(parcel: Parcel): ShowUrlResponse {
            // createStringArrayList pairs with writeStringList and restores a null list as null.
            return ShowUrlResponse(
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readInt().takeIf { it != 0 }?.let {
                    // For example, flag 1 and size 3 yield three ShowUrl objects, each reading its
                    // full twelve-field layout.
                    val size = parcel.readInt()
                    ArrayList<ShowUrl>(size).apply {
                        for (i in 0 until size) add(ShowUrl.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ShowUrlResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        // A null parcel writes nothing at all.
        parcel?.let {
            it.writeStringList(end_credits)
            it.writeString(media_id)
            it.writeStringList(opening_credits)

            // Parcel ArrayList<ShowUrl>
            url?.let { list ->
                it.writeInt(1) // 1 for not null
                it.writeInt(list.size) // Write size of ArrayList
                list.forEach { showUrl ->
                    showUrl.writeToParcel(it, flags)
                }
            } ?: it.writeInt(0) // 0 for null
        }
    }

}
