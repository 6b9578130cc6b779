package com.raltevik.epicon.model.download

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.raltevik.epicon.data.model.base.BaseResponse

/**
 * The reply to a podcast's download request: one entry per episode, with its URL at every quality.
 */
@Keep
data class PodcastDownloadsResponse(
    @SerializedName("data")
    val data: ArrayList<DownloadData>? = ArrayList()
) : BaseResponse()
