/*
 * Groups search results under a title, with an optional top result kept apart from the content
 * list. It also inherits the base response fields.
 */
package com.raltevik.epicon.model.search

import android.os.Parcelable
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.model.content.Content
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only the primary constructor properties into the parcel.
 */
@Parcelize
data class SearchContent(
    val title : String? = "",
    val content: ArrayList<Content>? = arrayListOf(),
    val topResult: Content? = null,
) : BaseResponse(), Parcelable
