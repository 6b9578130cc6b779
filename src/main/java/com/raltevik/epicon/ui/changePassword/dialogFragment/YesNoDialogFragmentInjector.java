package com.raltevik.epicon.ui.changePassword.dialogFragment;

/**
 * The fragment component is cast to this type in injectOnce.
 */
public interface YesNoDialogFragmentInjector {
  /**
   * Injects the Hilt injections into {@link YesNoDialogFragment}.
   */
  void injectYesNoDialogFragment(YesNoDialogFragment yesNoDialogFragment);
}
