package com.raltevik.epicon.ui.activateTv;

/**
 * Entry point for the {@link ActivateTvFragment} class.
 */
public interface ActivateTvFragmentInjector {
    /**
     * Called once per fragment instance by the base class's injectFragment.
     */
    void injectActivateTvFragment(ActivateTvFragment activateTvFragment);
}
