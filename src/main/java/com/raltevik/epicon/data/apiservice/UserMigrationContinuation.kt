package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.migration.UserMigrationInputData
import com.raltevik.epicon.model.userMigration.UserMigrationResponse
import retrofit2.Response

/*
    Sends the userMigration request through the API service
 */
internal suspend fun EpicAPI.userMigrationContinuation(
    data: @JvmSuppressWildcards UserMigrationInputData
): @JvmSuppressWildcards Response<UserMigrationResponse> =
    getApiServiceAlt().migrateUser(data)
