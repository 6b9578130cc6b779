package com.raltevik.epicon.ui.explore_midpage.activity;

/**
 * HiltExploreMidPageFragmentBase casts its component to this type, so the component must implement
 * it.
 */
public interface ExploreMidPageFragmentInjector {
    /**
     * Injects the dependencies into the given fragment.
     *
     * @param fragment the fragment to inject dependencies into
     */
    void injectExploreMidPageFragment(ExploreMidPageFragment fragment);
}
