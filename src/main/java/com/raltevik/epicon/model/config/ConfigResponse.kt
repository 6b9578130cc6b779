/*
 * Pairs an optional Config with a device string as a BaseResponse, and writes the config behind an
 * int flag so that a missing config can be parcelled.
 */
package com.raltevik.epicon.model.config

import android.os.Parcel
import android.os.Parcelable

import com.raltevik.epicon.data.model.base.BaseResponse
import com.google.gson.annotations.SerializedName

data class ConfigResponse(
    @SerializedName("config")
    val config: Config? = null,
    @SerializedName("device")
    val device: String = ""
) : BaseResponse() {
    companion object CREATOR : Parcelable.Creator<ConfigResponse> {
        override fun createFromParcel(parcel: Parcel): ConfigResponse {
            return ConfigResponse(
                if (parcel.readInt() == 0) null else Config.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ConfigResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the optional config
        if (config == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            config.writeToParcel(parcel, flags)
        }
       // Runs after both branches, so the device string always comes last.
       parcel.writeString(device)

    }

}
