/*
 * Input holding a nullable content_id, which has no default and must be passed.
 */
package com.raltevik.epicon.model.video_url

data class PlayUrlInputData(
    val content_id: String?
)
