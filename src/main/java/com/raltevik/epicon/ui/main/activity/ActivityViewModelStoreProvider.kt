/*
 * A function object that returns the activity's view-model store each time it is invoked.
 */
package com.raltevik.epicon.ui.main.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
