package com.raltevik.epicon.ui.contentDetail.bottomSheetDialogFragment;

// Injects the dependencies of AboutBottomSheetDialogFragment from the generated component.
public interface AboutBottomSheetInjector {
    /**
     * Called at most once per fragment, from injectFragment during attach.
     */
    void injectAboutBottomSheetDialogFragment(AboutBottomSheetDialogFragment fragment);
}
