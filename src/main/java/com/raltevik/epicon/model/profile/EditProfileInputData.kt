/*
 * Holds the new name, birth date and image for the profile given by profile_id.
 */
package com.raltevik.epicon.model.profile

data class EditProfileInputData(
    val date_of_birth: String?,
    val name: String?,
    val profile_id: Int?,
    val profile_img: String?
)
