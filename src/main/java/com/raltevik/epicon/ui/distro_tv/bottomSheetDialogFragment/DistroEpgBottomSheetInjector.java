/*
 * Entry point that the bottom-sheet base casts its component to when injecting the dialog
 * fragment.
 */
package com.raltevik.epicon.ui.distro_tv.bottomSheetDialogFragment;

public interface DistroEpgBottomSheetInjector {
  void injectDistroEpgBottomSheetDialogFragment(
      DistroEpgBottomSheetDialogFragment distroEpgBottomSheetDialogFragment);
}
