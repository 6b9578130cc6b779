/*
 * Parcelable token holder whose token may be null but defaults to an empty string.
 */
package com.raltevik.epicon.model.userMigration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserMigrationToken(
    val token: String?=""
) : Parcelable
