/*
 * Wraps a list of titled search result groups; the list defaults to empty but may be null.
 */
package com.raltevik.epicon.model.search

import android.os.Parcelable
import com.raltevik.epicon.data.model.base.BaseResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchResponse(
    val contents: ArrayList<SearchContent>? = arrayListOf(),
) : BaseResponse(), Parcelable
