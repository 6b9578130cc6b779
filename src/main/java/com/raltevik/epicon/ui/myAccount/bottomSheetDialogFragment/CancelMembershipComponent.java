package com.raltevik.epicon.ui.myAccount.bottomSheetDialogFragment;

/**
 * generatedComponent() is cast to this in CancelMembershipBaseBottomSheet.inject().
 */
public interface CancelMembershipComponent {
    void injectCancelMembershipDialogFragment(CancelSubscriptionDialogFragment dialogFragment);
}
