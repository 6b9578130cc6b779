/*
 * Wraps a Content list as a BaseResponse that Android can parcel.
 */
package com.raltevik.epicon.model.distro_search

import android.os.Parcelable
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.model.content.Content
import kotlinx.parcelize.Parcelize

@Parcelize
data class DistroSearchContent(
    val contents: ArrayList<Content>? = ArrayList()
) : BaseResponse(), Parcelable
