/*
 * Response with a token, a nullable device-limit flag and nullable user data, parcelled in that
 * order. writeToParcel and the Parcel constructor share an int-flag layout for the two nullable
 * fields, and user data is handed to UserData's own parcel format.
 */
package com.raltevik.epicon.model.register

import android.os.Parcel
import android.os.Parcelable
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.model.userData.UserData

data class RegisterResponse(val token: String? = "",
                            val max_device_reached: Boolean? = false,
                            val user_data: UserData? = null)
    : BaseResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() != 0) UserData.CREATOR.createFromParcel(parcel) else null){
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        // nullable values are preceded by a presence flag
        val maxDeviceReached = max_device_reached
        if (maxDeviceReached == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (maxDeviceReached) 1 else 0)
        }
        val userData = user_data
        if (userData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userData.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<RegisterResponse> {
        override fun createFromParcel(parcel: Parcel): RegisterResponse {
            return RegisterResponse(parcel)
        }

        override fun newArray(size: Int): Array<RegisterResponse?> {
            return arrayOfNulls(size)
        }
    }
}
