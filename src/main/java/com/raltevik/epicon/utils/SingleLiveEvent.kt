/*
 * Gates delivery with one AtomicBoolean: setValue raises it, and each observer registered through
 * observe is wrapped so it forwards a value only by lowering that flag.
 */
package com.raltevik.epicon.utils

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData for one-off events (a navigation, an error to show): each value set is handed to the
 * observer once, so a screen that is re-created and observes again does not replay the last event.
 * It is a MediatorLiveData, so other LiveData can be funnelled into it with addSource.
 */
class SingleLiveEvent<T> : MediatorLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Several observers share the flag, so only the first wrapper to run after a set receives
        // that value.
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
