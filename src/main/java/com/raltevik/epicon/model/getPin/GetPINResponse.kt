/*
 * Carries one PIN string as a parcelable response, empty when none is supplied.
 */
package com.raltevik.epicon.model.getPin

import android.os.Parcelable
import com.raltevik.epicon.data.model.base.BaseResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class GetPINResponse(
    val pin: String = ""
) : BaseResponse(), Parcelable
