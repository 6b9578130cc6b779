/*
 * Wraps what a screen should do next: report a Result, start an activity from a NavIntent, show a
 * dialog, add a fragment or start a service, each carried as one value or tuple.
 */
package com.raltevik.epicon.data.model

import android.content.Intent
import androidx.fragment.app.Fragment

sealed class NavigationEvent {
    data class NetworkState(val networkState: Result) : NavigationEvent()
    data class ActivityState(val activityToStart: NavIntent) : NavigationEvent()
    data class DialogFragmentState(val dialogFragmentToStart: Triple<String, Pair<Runnable, Runnable>, String>) : NavigationEvent()
    data class FragmentState(val fragmentToStart: Triple<Fragment, Boolean, Int>) : NavigationEvent()
    data class ServiceState(val serviceToStart: Pair<Intent, Boolean>) : NavigationEvent()
}
