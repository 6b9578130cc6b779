package com.raltevik.epicon.ui.contentDetail.bottomSheetDialogFragment;

// Injects the dependencies of the email/mobile bottom sheet from the generated component.
public interface EmailMobileBottomSheetInjector {
    /**
     * Called at most once per fragment, from injectFragment during attach.
     */
    void injectEmailMobileBottomSheetDialogFragment(EmailMobileUpdateBottomSheetFragment fragment);
}
