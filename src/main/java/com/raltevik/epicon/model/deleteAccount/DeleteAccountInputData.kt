/*
 * Carries a deletion type and free-text feedback, both nullable, as request input.
 */
package com.raltevik.epicon.model.deleteAccount

data class DeleteAccountInputData(
    val type: String?,
    val feedback: String?
)
