package com.raltevik.epicon.ui.premium.fragment;

/**
 * Injects the dependencies of a premium fragment.
 */
public interface PremiumFragmentInjector {

    /**
     * Called once per fragment instance, from inject during attach.
     */
    void injectPremiumFragment(PremiumFragment fragment);
}
