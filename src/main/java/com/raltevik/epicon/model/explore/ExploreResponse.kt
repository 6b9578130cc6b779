/*
 * Gson model of the explore answer, whose "data" object carries the genre tiles and the language
 * tiles, each list in its own field.
 */
package com.raltevik.epicon.model.explore

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.raltevik.epicon.data.model.base.BaseResponse

/**
 * The explore page: the genres and the languages the user can browse by.
 */
@Keep
data class ExploreResponse(
    @SerializedName("data")
    val data: ExploreData? = null
) : BaseResponse()

/**
 * Both lists are typed nullable despite their empty defaults, so readers still have to null-check
 * them.
 */
@Keep
data class ExploreData(
    @SerializedName("genres")
    val genres: ArrayList<Genres>? = ArrayList(),
    @SerializedName("languages")
    val languages: ArrayList<Languages>? = ArrayList()
)
