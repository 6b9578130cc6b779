package com.raltevik.epicon.ui.spotLight.fragment;

/** A Hilt component representation for the {@link com.raltevik.epicon.ui.spotLight.fragment.SpotLightFragment}. */
public interface SpotLightFragmentComponent {
    /**
     * Injects the {@link com.raltevik.epicon.ui.spotLight.fragment.SpotLightFragment} object.
     * @param spotLightFragment the created {@link com.raltevik.epicon.ui.spotLight.fragment.SpotLightFragment} object that will be
     *     injected.
     */
    public void injectSpotLightFragment(SpotLightFragment spotLightFragment);

}
