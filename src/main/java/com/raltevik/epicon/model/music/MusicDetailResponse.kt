/*
 * Wraps a single Content and parcels it by delegating entirely to Content's own parcel format,
 * adding no header of its own.
 */
package com.raltevik.epicon.model.music

import android.os.Parcel
import android.os.Parcelable
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.model.content.Content

data class MusicDetailResponse (
        val data: Content

) : BaseResponse() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<MusicDetailResponse> {
        override fun createFromParcel(parcel: Parcel): MusicDetailResponse {
            // Reading starts straight at Content's fields because writeToParcel wrote nothing
            // before them.
            return MusicDetailResponse(Content.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<MusicDetailResponse?> {
            return arrayOfNulls(size)
        }
    }
}
