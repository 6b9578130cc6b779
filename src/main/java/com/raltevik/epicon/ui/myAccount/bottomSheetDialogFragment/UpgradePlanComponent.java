/*
 * Declares the call that injects an UpgradePlanBottomSheetDialogFragment's dependencies.
 */
package com.raltevik.epicon.ui.myAccount.bottomSheetDialogFragment;

public interface UpgradePlanComponent {

    void injectUpgradePlanBottomSheetDialogFragment(UpgradePlanBottomSheetDialogFragment dialogFragment);
}
