/*
 * Wraps a single PageData as a parcelable BaseResponse.
 */
package com.raltevik.epicon.model.distrotv

import android.os.Parcelable
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.model.home.PageData
import kotlinx.parcelize.Parcelize

@Parcelize
data class DistroTvResponse(
    val pageData: PageData? = null
): BaseResponse(), Parcelable
