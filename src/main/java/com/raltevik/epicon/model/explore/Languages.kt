package com.raltevik.epicon.model.explore

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.raltevik.epicon.model.content.BannerImage

/**
 * A language tile of the explore page; slug opens the language's listing.
 */
@Keep
data class Languages(
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("slug")
    val slug: String? = "",
    @SerializedName("images")
    val images: BannerImage? = null
)
