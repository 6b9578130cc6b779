package com.raltevik.epicon.ui.changePassword.fragment;

/**
 * The fragment component is cast to this type in injectOnce.
 */
public interface ChangePasswordFragmentInjector {
  /**
   * Injects the Hilt injections into {@link ChangePasswordFragment}.
   */
  void injectChangePasswordFragment(ChangePasswordFragment changePasswordFragment);
}
