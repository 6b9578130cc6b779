/*
 * Carries a flat list of trending content items, not grouped under titles; the list defaults to
 * empty but may be null.
 */
package com.raltevik.epicon.model.search

import android.os.Parcelable
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.model.content.Content
import kotlinx.parcelize.Parcelize

@Parcelize
data class TrendingSearchResponse(
    val contents: ArrayList<Content>? = arrayListOf(),
) : BaseResponse(), Parcelable
