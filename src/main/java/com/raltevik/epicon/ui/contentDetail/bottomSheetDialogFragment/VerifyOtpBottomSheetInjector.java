package com.raltevik.epicon.ui.contentDetail.bottomSheetDialogFragment;

// Injects the dependencies of the OTP verification bottom sheet from the generated component.
public interface VerifyOtpBottomSheetInjector {
    /**
     * Called at most once per fragment, from injectFragment during attach.
     */
    void injectVerifyOtpBottomSheetDialogFragment(VerifyOtpBottomSheet fragment);
}
