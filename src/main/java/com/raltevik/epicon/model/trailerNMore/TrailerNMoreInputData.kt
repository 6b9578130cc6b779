/*
 * Holds one nullable content_id string and has no parceling code.
 */
package com.raltevik.epicon.model.trailerNMore

data class TrailerNMoreInputData(val content_id : String?)
