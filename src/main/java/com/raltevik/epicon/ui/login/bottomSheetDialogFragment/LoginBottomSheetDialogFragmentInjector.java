/*
 * Declares the call LoginBottomSheetDialogFragmentBase casts its component to for injection.
 */
package com.raltevik.epicon.ui.login.bottomSheetDialogFragment;

public interface LoginBottomSheetDialogFragmentInjector {
    void injectLoginBottomSheetDialogFragment(LoginBottomSheetDialogFragment loginBottomSheetDialogFragment);
}
