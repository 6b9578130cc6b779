/*
 * Holds a slug with page and limit, all nullable strings.
 */
package com.raltevik.epicon.model.home

data class RetroRewindInputData(
    val slug: String?,
    val page : String?,
    val limit: String?
)
