/*
 * Collects a query's input as non-null, non-parcelable strings, each empty by default.
 */
package com.raltevik.epicon.model.helpFeedback

class QueryInputData(
    val country: String = "",
    val phone: String = "",
    val email: String = "",
    val message: String = "",
    val platform: String = "",
)
