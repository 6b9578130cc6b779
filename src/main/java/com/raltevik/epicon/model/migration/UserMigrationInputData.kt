/*
 * Plain holder of nullable user_id, id and user_agent strings.
 */
package com.raltevik.epicon.model.migration

data class UserMigrationInputData(
    val user_id: String?,
    val id: String?,
    val user_agent: String?
)
