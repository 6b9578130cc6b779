/*
 * Holds one parcelable episode entry with dai, duration and url, all nullable.
 */
package com.raltevik.epicon.model.distrotv

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EpisodeContent (
    val dai: String?,
    val duration: Int?,
    val url: String?
): Parcelable
