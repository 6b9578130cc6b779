/*
 * Response carrying an optional UserMigrationToken in data, which defaults to null.
 */
package com.raltevik.epicon.model.userMigration

import com.raltevik.epicon.data.model.base.BaseResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserMigrationResponse(
    val data: UserMigrationToken?=null
) : BaseResponse()
