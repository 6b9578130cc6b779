/*
 * Pairs a search term, which may be null, with a flag for kids content.
 */
package com.raltevik.epicon.model.search

data class SearchInputData(
        val searchTerm: String?,
        val kids_content: Boolean,
)
