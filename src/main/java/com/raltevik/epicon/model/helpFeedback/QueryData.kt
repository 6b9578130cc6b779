/*
 * Holds one query's contact details, message, platform and timestamps; every field is nullable but
 * defaults to an empty string.
 */
package com.raltevik.epicon.model.helpFeedback

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class QueryData(

    val country: String? = "",
    val phone: String? = "",
    val email: String? = "",
    val message: String? = "",
    val platform: String? = "",

    val created_date: String? = "",

    val _id: String? = "",
    val createdAt: String? = "",
    val updatedAt: String? = ""

) : Parcelable
