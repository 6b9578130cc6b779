package com.raltevik.epicon.ui.contentDetail.bottomSheetDialogFragment;

// Injects the dependencies of DownloadQualityBottomSheetDialogFragment from the generated component.
public interface DownloadQualityBottomSheetInjector {
    /**
     * Called at most once per fragment, from injectFragment during attach.
     */
    void injectDownloadQualityBottomSheetDialogFragment(DownloadQualityBottomSheetDialogFragment fragment);
}
