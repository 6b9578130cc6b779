/*
 * Supplies the CreationExtras used to build a ViewModel. Extras from the caller's producer come
 * first, then the owner's default extras, and an empty set is the last resort.
 */
package com.raltevik.epicon.ui.contentDetail.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProducer(
    private val producer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        if (producer != null) {
            val extras = producer.invoke()
            if (extras != null) {
                return extras
            }
        }
        // The lazy owner is only read on this path, so it is never created when the producer
        // already supplied extras.
        val owner = owner.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            // Owners without a default factory get no extras at all.
            CreationExtras.Empty
        }
    }
}
