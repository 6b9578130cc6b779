/*
 * Contract HiltUpcomingBaseFragment casts to for injecting an UpcomingContentFragment.
 */
package com.raltevik.epicon.ui.home.fragment;

public interface UpcomingFragmentComponent {
    void injectUpcomingContentFragment(UpcomingContentFragment UpcomingContentFragment);
}
