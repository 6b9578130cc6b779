package com.raltevik.epicon.ui.deleteAccount.activity;

/**
 * Injects the dependencies of a {@link DeleteAccountPage4Activity}.
 */
public interface DeleteAccountPage4Injector {
    /**
     * Called from injectOnce with the activity itself, so the component must implement this
     * interface.
     */
    void injectDeleteAccountPage4Activity(DeleteAccountPage4Activity deleteAccountPage4Activity);
}
