package com.raltevik.epicon.ui.rewards.fragment.bottom_sheet;

/**
 * Injects the dependencies of a copy-offer bottom sheet.
 */
public interface CopyOfferBottomSheetInjector {

    /**
     * Called once per bottom sheet instance, from inject during attach.
     */
    void injectCopyOfferBottomSheetDialogFragment(CopyOfferBottomSheetDialogFragment fragment);
}
