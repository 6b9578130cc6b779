/*
 * Gives fragments a back-key hook that declines by default; subclasses override it and return true
 * to keep the key.
 */
package com.raltevik.epicon.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the older screens' fragments that handle the back key themselves. MainActivity hands the
 * back key to the fragment on top.
 */
public class BaseFragment extends Fragment {

    /** Returns true when the fragment consumed the back key; the base does not consume it. */
    public boolean onBackPressed() {
        return false;
    }
}
