/*
 * Holds the new pin and old_pin as nullable strings only.
 */
package com.raltevik.epicon.model.childPin

data class ChangeChildPinInputData(
    val pin: String?,
    val old_pin: String?,
)
