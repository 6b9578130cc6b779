package com.raltevik.epicon.ui.rewards.fragment.bottom_sheet;

/**
 * Injects the dependencies of a redeem-offer bottom sheet.
 */
public interface RedeemOfferBottomSheetInjector {

    /**
     * Called once per bottom sheet instance, from inject during attach.
     */
    void injectRedeemOfferBottomSheetDialogFragment(RedeemOfferBottomSheetDialogFragment fragment);
}
