package com.raltevik.epicon.ui.childPin.fragment;

/**
 * The fragment component is cast to this type in injectOnce.
 */
public interface ChangeChildPinFragmentInjector {
  /**
   * Injects the Hilt injections into {@link ChangeChildPinFragment}.
   */
  void injectChangeChildPinFragment(ChangeChildPinFragment changeChildPinFragment);
}
