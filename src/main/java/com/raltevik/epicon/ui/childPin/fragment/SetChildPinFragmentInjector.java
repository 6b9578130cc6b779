package com.raltevik.epicon.ui.childPin.fragment;

/**
 * The fragment component is cast to this type in injectOnce.
 */
public interface SetChildPinFragmentInjector {
  /**
   * Injects the Hilt injections into {@link SetChildPinFragment}.
   */
  void injectSetChildPinFragment(SetChildPinFragment setChildPinFragment);
}
