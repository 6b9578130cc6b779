/*
 * Holds a single nullable pin string as a plain data class.
 */
package com.raltevik.epicon.model.childPin

data class SetChildPinInputData(
    val pin: String?,
)
