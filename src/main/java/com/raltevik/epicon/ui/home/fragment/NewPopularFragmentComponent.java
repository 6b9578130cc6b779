/*
 * Contract HiltNewPopularBaseFragment casts to for injecting a PopularContentFragment.
 */
package com.raltevik.epicon.ui.home.fragment;

public interface NewPopularFragmentComponent {
    void injectNewPopularFragment(PopularContentFragment PopularContentFragment);
}
