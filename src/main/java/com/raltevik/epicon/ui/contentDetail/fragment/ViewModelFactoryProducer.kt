/*
 * Chooses the ViewModelProvider.Factory for a lazily resolved owner. If the owner has its own
 * default factory, that factory is used. Otherwise the given fragment's default factory is used.
 */
package com.raltevik.epicon.ui.contentDetail.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelFactoryProducer(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading value resolves the lazy owner the first time the factory is requested.
        val owner = owner.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else fragment.defaultViewModelProviderFactory
    }
}
