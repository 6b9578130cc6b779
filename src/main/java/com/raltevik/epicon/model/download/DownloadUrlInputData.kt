package com.raltevik.epicon.model.download

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The body of the download request: the content's url (its slug or id) and whether the caller
 * asks for the files as the iOS app gets them.
 */
@Keep
data class DownloadUrlInputData(
    @SerializedName("url")
    val url: String?,
    @SerializedName("ios_download")
    val ios_download: Boolean?
)
