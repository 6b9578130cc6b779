/*
 * Describes one playable item and an optional list of Subtitle, and flattens them into an Android
 * Parcel. It holds strings for age rating, ids, urls, skip times, title and user duration.
 * writeToParcel and createFromParcel must keep the same order: nine strings, then the subtitle
 * block, then two strings. The subtitle block is a presence int (0 for null, 1 for present), then
 * a count, then each Subtitle in its own parcel layout.
 */
package com.raltevik.epicon.model.show_url

import android.os.Parcel
import android.os.Parcelable
import com.raltevik.epicon.model.subtitle.Subtitle

data class ShowUrl(
    val age_limit: String? = "",
    val ageres_description: String? = "",
    val content_id: String? = "",
    val parent_name: String? = "",
    val promo_url: String? = "",
    val video_url: String? = "",
    val play_url: String? = "",
    val skip_end_time: String? = "",
    val skip_start_time: String? = "",
    val subtitles: ArrayList<Subtitle>? = ArrayList(),
    val title: String? = "",
    val userDuration: String? = ""
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ShowUrl> {
        override fun createFromParcel(parcel: Parcel): ShowUrl {
            return ShowUrl(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let {
                    // Reached only when the flag was non-zero. For example, flag 1 and size 2 read
                    // two Subtitle records in sequence.
                    val size = parcel.readInt()
                    ArrayList<Subtitle>(size).apply {
                        for (i in 0 until size) add(Subtitle.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShowUrl?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each write position must match the matching read in createFromParcel, or every later field
     * shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(age_limit)
        parcel.writeString(ageres_description)
        parcel.writeString(content_id)
        parcel.writeString(parent_name)
        parcel.writeString(promo_url)
        parcel.writeString(video_url)
        parcel.writeString(play_url)
        parcel.writeString(skip_end_time)
        parcel.writeString(skip_start_time)

       // Write ArrayList<Subtitle>
        subtitles?.let {
            // The reader treats any non-zero flag as present and reads the size next.
            parcel.writeInt(1) // 1 for not null
            parcel.writeInt(it.size)
            it.forEach { subtitle: Subtitle ->
                subtitle.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0) // 0 for null

        // These two strings follow the subtitle block, so they are only read correctly if that
        // block was written in full.
        parcel.writeString(title)
        parcel.writeString(userDuration)
    }

}
