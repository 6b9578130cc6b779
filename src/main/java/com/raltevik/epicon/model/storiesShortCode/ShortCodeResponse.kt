/*
 * Wraps an optional Content payload as a parcelable response. It writes an int presence marker (0
 * for null, 1 otherwise) before the content's own fields, so CREATOR can tell whether any content
 * follows.
 */
package com.raltevik.epicon.model.storiesShortCode

import android.os.Parcel
import android.os.Parcelable
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.model.content.Content

data class ShortCodeResponse(val data: Content? = null) :
    BaseResponse(){

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ShortCodeResponse> {
        override fun createFromParcel(parcel: Parcel): ShortCodeResponse {
            // The marker is read first, and Content is rebuilt only when it is non-zero. This
            // mirrors writeToParcel, which writes nothing after a 0.
            return ShortCodeResponse(if (parcel.readInt() == 0) null else Content.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ShortCodeResponse?> {
            return arrayOfNulls(size)
        }
    }

}
