/*
 * Component contract HiltHomeBaseFragment casts to when injecting a HomeFragment.
 */
package com.raltevik.epicon.ui.home.fragment;

public interface HomeFragmentComponent {
    void injectHomeFragment(HomeFragment HomeFragment);
}
