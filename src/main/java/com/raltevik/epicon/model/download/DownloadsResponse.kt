/*
 * Gson models of the download reply: a list of entries, each holding a content id, a title and a
 * Quality with file URLs. Objects built without arguments get an empty list and empty strings.
 */
package com.raltevik.epicon.model.download

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.raltevik.epicon.data.model.base.BaseResponse

/**
 * The reply to a download request: one entry per file to fetch (one for a film, one per episode or
 * track), each with its URL at every quality.
 */
@Keep
data class DownloadsResponse(
    @SerializedName("data")
    val data: ArrayList<DownloadData> = ArrayList()
) : BaseResponse()

@Keep
data class DownloadData(
    @SerializedName("content_id")
    val content_id: String? = "",
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("data")
    val data: Quality = Quality()
)
