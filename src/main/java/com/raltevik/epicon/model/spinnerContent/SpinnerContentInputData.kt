/*
 * Wraps one nullable genre string as a data class value.
 */
package com.raltevik.epicon.model.spinnerContent

data class SpinnerContentInputData(
    val genre: String?,
)
