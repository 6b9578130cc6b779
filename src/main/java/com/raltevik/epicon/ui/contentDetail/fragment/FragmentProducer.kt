/*
 * Wraps one fixed Fragment as a no-argument function that returns that same instance on every
 * call.
 */
package com.raltevik.epicon.ui.contentDetail.fragment

import androidx.fragment.app.Fragment

internal class FragmentProducer(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
