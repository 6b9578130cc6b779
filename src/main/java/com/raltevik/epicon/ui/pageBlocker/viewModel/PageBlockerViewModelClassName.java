/*
 * Returns the fully qualified PageBlockerViewModel class name as a plain string constant.
 */
package com.raltevik.epicon.ui.pageBlocker.viewModel;

public final class PageBlockerViewModelClassName {
    public static String getClassName() {
        return "com.raltevik.epicon.ui.pageBlocker.viewModel.PageBlockerViewModel";
    }
}
