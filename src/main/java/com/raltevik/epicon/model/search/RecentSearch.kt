/*
 * Holds one recent search entry as a parcelable value; each text field defaults to an empty string
 * but may also be null.
 */
package com.raltevik.epicon.model.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecentSearch(
    val banner_image : String? = "",
    val title : String? = "",
    val url : String? = "",
    val asset_type : String? = "",
    val catalog_slug : String? = "",
) : Parcelable
