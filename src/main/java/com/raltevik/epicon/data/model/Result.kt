/*
 * Tags an outcome with the api it came from: a success with any payload, a loading flag with a
 * message, a network failure or an error.
 */
package com.raltevik.epicon.data.model

sealed class Result {
    data class Success(val serviceResult: Any?, val api : String) : Result()
    data class Loading(val show: Boolean, val message: String) : Result()
    data class NetworkException(val error: String, val api: String) : Result()
    data class Error(val error: String, val api: String = "") : Result()

    // The factory form some view models post results with.
    companion object {
        /**
         * requestUrl becomes the api field of the Success.
         */
        fun success(serviceResult: Any?, requestUrl: String): Result = Success(serviceResult, requestUrl)

        fun error(message: String): Result = Error(message)
    }
}
