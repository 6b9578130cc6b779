/*
 * Groups an action, a content_id and a profile_id as nullable strings.
 */
package com.raltevik.epicon.model.wishlist

data class WishlistInputData(
    val action      : String?,
    val content_id  : String?,
    val profile_id  : String?
)
