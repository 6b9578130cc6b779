/*
 * Wraps a function that produces a ViewModelStoreOwner and calls it again on every invoke, with no
 * caching.
 */
package com.raltevik.epicon.ui.contentDetail.fragment

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProducer(
    private val producer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return producer()
    }
}
