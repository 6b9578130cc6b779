/*
 * Wraps a Content list as a parcelable BaseResponse for page data.
 */
package com.raltevik.epicon.model.distrotv

import android.os.Parcelable
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.model.content.Content
import kotlinx.parcelize.Parcelize

@Parcelize
data class DistroTvHomePageResponse(
    val pageData: ArrayList<Content>? = ArrayList()
) : BaseResponse(), Parcelable
