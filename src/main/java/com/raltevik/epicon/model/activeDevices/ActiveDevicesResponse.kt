/*
 * Turns a list of device records into an Android Parcel and back. writeToParcel writes a presence
 * flag, the list size and each DeviceDetails in turn. The Parcel constructor reads the same values
 * in the same order and hands each item to DeviceDetails.CREATOR, so both sides must change
 * together.
 */
package com.raltevik.epicon.model.activeDevices

import android.os.Parcel
import android.os.Parcelable

import com.raltevik.epicon.data.model.base.BaseResponse

data class ActiveDevicesResponse(
    val `data`: ArrayList<DeviceDetails>? = arrayListOf(),
) : BaseResponse() {
    constructor(parcel: Parcel) : this(
        // A leading 0 marks a null list; otherwise the size and the items follow
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<DeviceDetails>(size)
            var index = 0
            // For example, two devices are written as 1, 2, then six strings, three per device. An
            // empty list is written as 1, 0 and reads back as an empty list, not null.
            while (index != size) {
                list.add(DeviceDetails.CREATOR.createFromParcel(parcel))
                index++
            }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val data = this.data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            for (details in data) {
                details.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ActiveDevicesResponse> {
        override fun createFromParcel(parcel: Parcel): ActiveDevicesResponse {
            return ActiveDevicesResponse(parcel)
        }

        override fun newArray(size: Int): Array<ActiveDevicesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
