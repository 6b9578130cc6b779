/*
 * Plain data holder for two nullable string ids, with no behavior.
 */
package com.raltevik.epicon.model.setDevice

data class SetDeviceInputData(
    val user_id: String?,
    val id: String?,
)
