/*
 * Holds one nullable content_id value, the only field this input carries.
 */
package com.raltevik.epicon.model.clap

data class ClapInputData(
    val content_id: String?
)
