/*
 * Response carrying one nullable token string, written with a single writeString and read back by
 * the Parcel constructor.
 */
package com.raltevik.epicon.model.refreshToken

import android.os.Parcel
import android.os.Parcelable
import com.raltevik.epicon.data.model.base.BaseResponse

data class RefreshTokenResponse(val token: String? = "") : BaseResponse(), Parcelable {
    /**
     * A null token stays null when read back, so the empty-string default applies only when the
     * object is built without arguments.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
    }

    companion object CREATOR : Parcelable.Creator<RefreshTokenResponse> {
        override fun createFromParcel(parcel: Parcel): RefreshTokenResponse {
            return RefreshTokenResponse(parcel)
        }

        override fun newArray(size: Int): Array<RefreshTokenResponse?> {
            return arrayOfNulls(size)
        }
    }
}
