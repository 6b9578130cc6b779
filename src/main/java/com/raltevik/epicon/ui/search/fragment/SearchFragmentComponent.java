/*
 * Injector entry point that SearchFragmentBase.inject calls on the generated component.
 */
package com.raltevik.epicon.ui.search.fragment;

public abstract interface SearchFragmentComponent {
  public abstract void injectSearchFragment(SearchFragment searchFragment);
}
