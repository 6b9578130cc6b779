/*
 * A paging load-state listener that ignores every CombinedLoadStates update it receives.
 */
package com.raltevik.epicon.ui.home.fragment

import androidx.paging.CombinedLoadStates

object NoOpPagingListener : (CombinedLoadStates) -> Unit {
    override fun invoke(state: CombinedLoadStates) {
        // No-op
    }
}
