package com.raltevik.epicon.model.download

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The file URL of one content item at each download quality.
 */
@Keep
data class Quality(
    @SerializedName("high")
    val high: String? = "",
    @SerializedName("medium")
    val medium: String? = "",
    @SerializedName("low")
    val low: String? = ""
)
