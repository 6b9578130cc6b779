/*
 * Pairs a story's content id and story id, both non-null.
 */
package com.raltevik.epicon.model.storiesClap

data class StoriesClapInputData(
    val stories_content_id: String,
    val stories_id: String,
)
