package com.raltevik.epicon.ui.explore.fragment;

/**
 * HiltExploreFragmentBase casts its component to this type, so the component must implement it.
 */
public interface ExploreFragmentInjector {
    /**
     * Injects the dependencies into the given fragment.
     *
     * @param fragment the fragment to inject dependencies into
     */
    void injectExploreFragment(ExploreFragment fragment);
}
