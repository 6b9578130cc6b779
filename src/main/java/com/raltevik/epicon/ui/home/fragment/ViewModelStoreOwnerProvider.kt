/*
 * Adapts a producer lambda into a ViewModelStoreOwner function. It calls the producer again on
 * every invocation and caches nothing.
 */
package com.raltevik.epicon.ui.home.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
