/*
 * Holds the name, date of birth and image for a new profile.
 */
package com.raltevik.epicon.model.profile

data class CreateProfileInputData(
    val name: String?,
    val date_of_birth: String?,
    val profile_img: String?
)
