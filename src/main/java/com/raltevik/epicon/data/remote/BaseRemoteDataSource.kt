package com.raltevik.epicon.data.remote

import android.content.Context
import com.raltevik.epicon.R

abstract class BaseRemoteDataSource(private val context: Context) {

    /**
     * Read once here; later configuration changes don't update it unless reassigned.
     */
    @JvmField
    var loadingMessage = context.resources.getString(R.string.loading_dialog_msg) ?: ""

    abstract fun getTag(): String

    // The loading text in the accessor form the data sources call; a null keeps the current text.
    fun getLoadingMessage(): String = loadingMessage

    fun setLoadingMessage(message: String?) {
        if (message != null) loadingMessage = message
    }

    companion object
}
