/*
 * Wraps one fragment as a function that returns the same instance on each call.
 */
package com.raltevik.epicon.ui.home.fragment

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override operator fun invoke(): Fragment = fragment
}
