/*
 * Parcelable model of one account profile. It includes the device-side flag isProfileSelected,
 * which writeToParcel carries along with the six API fields.
 */
package com.raltevik.epicon.model.userData

import android.os.Parcel
import android.os.Parcelable

/**
 * One profile of the account, as the user API lists it under profiles. kids marks a kids profile;
 * isProfileSelected is set on the device for the profile in use.
 */
data class Profile(
    val id: String? = "",
    val name: String? = "",
    val profile_img: String? = "",
    val date_of_birth: String? = "",
    val kids: Boolean? = false,
    val is_default: Boolean? = false,
    var isProfileSelected: Boolean? = false
) : Parcelable {

    // The three strings first, then each Boolean through writeValue, which records its own null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(profile_img)
        parcel.writeString(date_of_birth)
        // writeValue tags each Boolean with its type. A null kids, is_default or isProfileSelected
        // therefore comes back as null, not false.
        parcel.writeValue(kids)
        parcel.writeValue(is_default)
        parcel.writeValue(isProfileSelected)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Profile> {
        override fun createFromParcel(parcel: Parcel): Profile {
            // readValue rebuilds the tagged values, and the nullable casts let a written null
            // return as null. The four readString calls and then the three readValue calls must
            // keep writeToParcel's order, or values land in the wrong fields.
            val loader = Boolean::class.java.classLoader
            return Profile(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(loader) as Boolean?,
                parcel.readValue(loader) as Boolean?,
                parcel.readValue(loader) as Boolean?
            )
        }

        /**
         * Array of the given size, every slot null, for Parcel to fill.
         */
        override fun newArray(size: Int): Array<Profile?> = arrayOfNulls(size)
    }
}
