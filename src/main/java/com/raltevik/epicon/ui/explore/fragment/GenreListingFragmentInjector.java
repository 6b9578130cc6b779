package com.raltevik.epicon.ui.explore.fragment;

/**
 * HiltGenreListingFragmentBase casts its component to this type, so the component must implement
 * it.
 */
public interface GenreListingFragmentInjector {
    /**
     * Injects the dependencies into the given fragment.
     *
     * @param fragment the fragment to inject dependencies into
     */
    void injectGenreListingFragment(GenreListingFragment fragment);
}
