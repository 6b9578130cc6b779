/*
 * Parcelable set of three nullable URL strings, each defaulting to an empty string.
 */
package com.raltevik.epicon.model.video_url

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Url(
    val promo_url: String? = "",
    val play_url: String? = "",
    val video_url: String? = ""
) : Parcelable
