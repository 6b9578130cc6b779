/*
 * Groups search parameters, all nullable strings, including page and limit.
 */
package com.raltevik.epicon.model.distro_search

data class DistroSearchInputData (
    val searchTerm: String?,
    val root_genre: String?,
    val page: String?,
    val limit: String?
)
