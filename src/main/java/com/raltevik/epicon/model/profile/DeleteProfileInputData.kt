/*
 * Carries the id of the profile to delete, which may be null.
 */
package com.raltevik.epicon.model.profile

data class DeleteProfileInputData(
    val profile_id: Int?
)
