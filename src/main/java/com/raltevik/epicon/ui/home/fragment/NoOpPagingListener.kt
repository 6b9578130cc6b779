package com.raltevik.epicon.ui.home.fragment

import androidx.paging.h

/**
 * Ignores every state it receives. Use it where a listener is required but nothing should react.
 */
object NoOpPagingListener : (h) -> Unit {
    override fun invoke(state: h) {
        // No-op
    }
}
