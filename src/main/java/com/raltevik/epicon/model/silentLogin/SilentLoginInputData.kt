/*
 * Carries a user id, source and user agent, each nullable.
 */
package com.raltevik.epicon.model.silentLogin

data class SilentLoginInputData(
    val user_id: String?,
    val source: String?,
    val user_agent: String?
)
