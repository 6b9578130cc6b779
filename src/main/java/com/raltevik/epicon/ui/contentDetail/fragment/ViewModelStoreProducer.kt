/*
 * Yields the ViewModelStore of a lazily resolved owner. The owner is resolved at the first invoke,
 * not at construction.
 */
package com.raltevik.epicon.ui.contentDetail.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProducer(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
