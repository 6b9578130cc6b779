/*
 * Holds a slug with page and limit, all as nullable strings.
 */
package com.raltevik.epicon.model.home

data class MidPageChannelInputData(
    val slug: String?,
    val page : String?,
    val limit: String?
)
