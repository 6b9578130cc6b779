/*
 * Wraps a nullable list of Onboard screens and moves it through a Parcel, handing each item to
 * Onboard's own writeToParcel and CREATOR so both sides step through the same bytes.
 */
package com.raltevik.epicon.model.onboarding

import android.os.Parcel
import android.os.Parcelable

import com.raltevik.epicon.data.model.base.BaseResponse

data class OnboardingResponse(
    val data: ArrayList<Onboard>? = arrayListOf()
) : BaseResponse() {
    // A leading 0/1 flag marks a null list, followed by the size and each item
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            // The size sets only the starting capacity; the list begins empty and grows as each
            // item is read.
            val list = ArrayList<Onboard>(size)
            for (i in 0 until size) {
                list.add(Onboard.CREATOR.createFromParcel(parcel))
            }
            list
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val data = this.data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            // Flag 1 comes first, then the size; two screens, for example, write 1 and 2, then
            // each screen's fields.
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            for (onboard in data) {
                onboard.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<OnboardingResponse> {
        override fun createFromParcel(parcel: Parcel): OnboardingResponse {
            return OnboardingResponse(parcel)
        }

        override fun newArray(size: Int): Array<OnboardingResponse?> {
            return arrayOfNulls(size)
        }
    }
}
