/*
 * Handles app-open events by handing TaskManager a task. That task runs
 * PushKitController.onAppOpen only when the device manufacturer is HUAWEI, so both the
 * manufacturer check and registration happen inside the task.
 */
package com.moengage.hms.pushkit

import android.content.Context

import com.moengage.core.Logger
import com.moengage.core.executor.Task
import com.moengage.core.executor.TaskManager
import com.moengage.push.hms.puskit.PushKitHandler

class PushKitHandlerImpl : PushKitHandler {

    private val tag = "${MODULE_TAG}PushKitHandlerImpl"

    override fun onAppOpen(context: Context) {
        Logger.v("$tag onAppOpen() : ")
        TaskManager.getInstance().execute(object : Task {
            override fun execute() {
                if (PushKitController.isHuaweiDevice()) {
                    PushKitController.onAppOpen(context)
                }
            }
        })
    }
}
