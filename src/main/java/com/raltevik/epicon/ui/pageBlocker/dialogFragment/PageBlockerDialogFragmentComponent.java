/*
 * Declares the injection entry point PageBlockerDialogFragmentBase casts its component to.
 */
package com.raltevik.epicon.ui.pageBlocker.dialogFragment;

public interface PageBlockerDialogFragmentComponent {
    void injectPageBlockerDialogFragment(PageBlockerDialogFragment fragment);
}
