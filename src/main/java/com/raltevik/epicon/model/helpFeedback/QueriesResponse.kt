/*
 * Wraps a single QueryData in a parcelable response; data stays null when absent.
 */
package com.raltevik.epicon.model.helpFeedback

import android.os.Parcelable
import com.raltevik.epicon.data.model.base.BaseResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class QueriesResponse(
    val data: QueryData? = null
) : BaseResponse(), Parcelable
