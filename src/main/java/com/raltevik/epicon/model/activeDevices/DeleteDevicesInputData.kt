/*
 * Data holder for a single nullable id string, with generated equality.
 */
package com.raltevik.epicon.model.activeDevices

data class DeleteDevicesInputData(
    val id: String?
)
