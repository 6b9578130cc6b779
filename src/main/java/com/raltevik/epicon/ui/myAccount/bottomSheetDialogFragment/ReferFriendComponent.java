package com.raltevik.epicon.ui.myAccount.bottomSheetDialogFragment;

/**
 * generatedComponent() is cast to this in ReferFriendBaseBottomSheet.inject().
 */
public interface ReferFriendComponent {
    void injectReferFriendBottomSheetDialogFragment(ReferFriendDialogFragment dialogFragment);
}
