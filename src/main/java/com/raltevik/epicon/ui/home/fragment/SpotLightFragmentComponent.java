/*
 * Contract HiltSpotLightBaseFragment casts to for injecting a SpotLightNewFragment.
 */
package com.raltevik.epicon.ui.home.fragment;

public interface SpotLightFragmentComponent {
    void injectSpotLightNewFragment(SpotLightNewFragment SpotLightNewFragment);
}
