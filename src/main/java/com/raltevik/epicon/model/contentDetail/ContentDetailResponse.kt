/*
 * Carries a device string and an optional Content, and flattens both into an Android Parcel and
 * back through the CREATOR companion.
 */
package com.raltevik.epicon.model.contentDetail

import android.os.Parcel
import android.os.Parcelable

import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.model.content.Content

data class ContentDetailResponse(
    val device: String? = "",
    val content: Content? = null
) : BaseResponse() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(device)
        // Presence flag followed by the content itself
        if (content == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            content.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ContentDetailResponse> {
        override fun createFromParcel(parcel: Parcel): ContentDetailResponse {
            // Reads in write order: device, then the presence flag. A 0 flag yields null content,
            // and any other value hands the parcel to Content.CREATOR, so both sides must consume
            // the same fields.
            return ContentDetailResponse(
                parcel.readString(),
                if (parcel.readInt() == 0) null else Content.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ContentDetailResponse?> {
            return arrayOfNulls(size)
        }
    }

}
