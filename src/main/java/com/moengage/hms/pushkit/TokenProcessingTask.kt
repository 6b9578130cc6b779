/*
 * Wraps one token in an SDK task, so TokenHandler processes it when the TaskManager queue runs it.
 * Exceptions are logged, and the inherited taskResult is returned either way.
 */
package com.moengage.hms.pushkit

import android.content.Context

import com.moengage.core.Logger
import com.moengage.core.executor.SDKTask
import com.moengage.core.executor.TaskResult

class TokenProcessingTask(context: Context, private val token: String, private val registeredBy: String) : SDKTask(context) {
    private val tag = MODULE_TAG + "TokenProcessingTask"
    override fun execute(): TaskResult {
        try {
            Logger.v("$tag execute() : Processing Push Token")
            TokenHandler.processPushToken(token, registeredBy, context)
            Logger.v("$tag execute() : Task Completed")
        } catch (e: Exception) {
            Logger.e("$tag execute() : ", e)
        }
        return taskResult
    }

    /**
     * Every instance reports this same tag, whatever token it carries.
     */
    override fun getTaskTag(): String {
        return "PUSHKIT_TOKEN_PROCESSOR"
    }

    override fun isSynchronous(): Boolean {
        return false
    }
}
