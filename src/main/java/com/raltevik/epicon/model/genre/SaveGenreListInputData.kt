/*
 * Pairs a nullable user_id with a nullable list of genre strings.
 */
package com.raltevik.epicon.model.genre

data class SaveGenreListInputData(
	val user_id: String?,
	val genre: ArrayList<String>?,
)
