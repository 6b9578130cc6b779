/*
 * Submits a help or feedback query through the EpicAPI service and returns the QueriesResponse
 * inside Retrofit's Response.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.helpFeedback.QueriesResponse
import com.raltevik.epicon.model.helpFeedback.QueryInputData
import retrofit2.Response

suspend fun SendQueriesCall(epicApi: EpicAPI, queryInputData: QueryInputData): Response<QueriesResponse> {
    return epicApi.getApiService().submitQuery(queryInputData)
}
