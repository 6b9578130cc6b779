/*
 * Holds a user's account record, with its profiles, preferences and optional subscription, and
 * passes it between Android components as a Parcelable. writeToParcel writes every field in
 * declaration order, and CREATOR.createFromParcel reads them back in exactly that order. The two
 * methods must therefore be changed together. Nested Profile and Subscription values go through
 * their own writeToParcel and CREATOR calls, inline with no type marker.
 */
package com.raltevik.epicon.model.userData

import android.os.Parcel
import android.os.Parcelable
import com.raltevik.epicon.model.subscription.Subscription

/**
 * Defaults give empty strings and lists, false and null. A value written as null still comes back
 * as null after a parcel round trip.
 */
data class UserData(
	val _id : String? = "",
	val device_id : String? = "",
	val user_id : String? = "",
	val profiles : ArrayList<Profile>? = ArrayList(),
	val name : String? = "",
	val country : String? = "",
	val state : String? = "",
	val user_subscription_type : String? = "",
	val is_verified : String? = "",
	val password : String? = "",
	val registration_date : String? = "",
	val ID : String? = "",
	val email : String? = "",
	val mobile : String? = "",
	val gender : String? = "",
	val otp : String? = "",
	val date_of_birth : String? = "",
	val profile_imagename : String? = "",
	val interests : ArrayList<String>? = ArrayList(),
	val content_languages : ArrayList<String>? = ArrayList(),
	val samzo_disable : String? = "",
	val isPinVerified : Boolean? = false,
	val subscriptions : Subscription? = null
) : Parcelable {

	// Nullable non-string values are preceded by a presence flag (0 = null, 1 = present).
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(_id)
		parcel.writeString(device_id)
		parcel.writeString(user_id)
		// The list is written as a flag, then a count, then each profile inline. For example, two
		// profiles give 1, 2, profile A's fields, then profile B's fields.
		if (profiles == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(profiles.size)
			for (profile in profiles) {
				profile.writeToParcel(parcel, flags)
			}
		}
		parcel.writeString(name)
		parcel.writeString(country)
		parcel.writeString(state)
		parcel.writeString(user_subscription_type)
		parcel.writeString(is_verified)
		parcel.writeString(password)
		parcel.writeString(registration_date)
		parcel.writeString(ID)
		parcel.writeString(email)
		parcel.writeString(mobile)
		parcel.writeString(gender)
		parcel.writeString(otp)
		parcel.writeString(date_of_birth)
		parcel.writeString(profile_imagename)
		// writeStringList encodes a null list itself, so no presence flag is written here;
		// createStringArrayList then returns null for it.
		parcel.writeStringList(interests)
		parcel.writeStringList(content_languages)
		parcel.writeString(samzo_disable)
		// Three states map to ints: null gives 0; true gives 1 then 1; false gives 1 then 0.
		if (isPinVerified == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (isPinVerified) 1 else 0)
		}
		if (subscriptions == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			subscriptions.writeToParcel(parcel, flags)
		}
	}

	/**
	 * The parcel carries no file descriptors, so no content flags are reported.
	 */
	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<UserData> {
		override fun createFromParcel(parcel: Parcel): UserData {
			val id = parcel.readString()
			val deviceId = parcel.readString()
			val userId = parcel.readString()
			val profiles: ArrayList<Profile>?
			if (parcel.readInt() == 0) {
				profiles = null
			} else {
				val size = parcel.readInt()
				profiles = ArrayList(size)
				for (i in 0 until size) {
					profiles.add(Profile.CREATOR.createFromParcel(parcel))
				}
			}
			val name = parcel.readString()
			val country = parcel.readString()
			val state = parcel.readString()
			val userSubscriptionType = parcel.readString()
			val isVerified = parcel.readString()
			val password = parcel.readString()
			val registrationDate = parcel.readString()
			val idUpper = parcel.readString()
			val email = parcel.readString()
			val mobile = parcel.readString()
			val gender = parcel.readString()
			val otp = parcel.readString()
			val dateOfBirth = parcel.readString()
			val profileImagename = parcel.readString()
			val interests = parcel.createStringArrayList()
			val contentLanguages = parcel.createStringArrayList()
			val samzoDisable = parcel.readString()
			// The first readInt is the presence flag. The second is read only when that flag is
			// nonzero, and it carries the value.
			val isPinVerified: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
			val subscriptions: Subscription? =
				if (parcel.readInt() != 0) Subscription.CREATOR.createFromParcel(parcel) else null
			// Arguments are positional and must follow the constructor's parameter order,
			// including idUpper for ID.
			return UserData(id, deviceId, userId, profiles, name, country, state, userSubscriptionType,
				isVerified, password, registrationDate, idUpper, email, mobile, gender, otp, dateOfBirth,
				profileImagename, interests, contentLanguages, samzoDisable, isPinVerified, subscriptions)
		}

		/**
		 * The Parcelable creator uses this to build typed arrays whose slots start out null.
		 */
		override fun newArray(size: Int): Array<UserData?> {
			return arrayOfNulls(size)
		}
	}
}
