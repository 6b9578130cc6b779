/*
 * Lets the base fragment cast its generated component to this type and inject the search fragment.
 */
package com.raltevik.epicon.ui.distro_search.fragment;

public interface DistroSearchFragmentInjector {
  void injectDistroSearchFragment(DistroSearchFragment distroSearchFragment);
}
