/*
 * Response pairing an optional Url, null by default, with a nullable Subtitle list that defaults
 * to empty.
 */
package com.raltevik.epicon.model.video_url

import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.model.subtitle.Subtitle
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlayUrlResponse(
    val url: Url? = null,
    val subtitles: ArrayList<Subtitle>? = arrayListOf()
) : BaseResponse()
