/*
 * Holds a catalog id with page and limit, all nullable strings.
 */
package com.raltevik.epicon.model.home

data class MidPageInputData(
    val catalogId: String?,
    val page : String?,
    val limit: String?
)
