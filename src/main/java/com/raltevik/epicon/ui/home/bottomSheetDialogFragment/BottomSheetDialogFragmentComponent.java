/*
 * Component contract the bottom-sheet base casts to when injecting the SuperMix sheet.
 */
package com.raltevik.epicon.ui.home.bottomSheetDialogFragment;

public interface BottomSheetDialogFragmentComponent {
    void injectSuperMixBottomSheetDialogFragment(SuperMixBottomSheetDialogFragment SuperMixBottomSheetDialogFragment);
}
