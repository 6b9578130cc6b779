package com.raltevik.epicon.ui.deleteAccount.activity;

/**
 * Injects the dependencies of a {@link DeleteAccountPage1Activity}.
 */
public interface DeleteAccountPage1Injector {
    /**
     * Called from injectOnce with the activity itself, so the component must implement this
     * interface.
     */
    void injectDeleteAccountPage1Activity(DeleteAccountPage1Activity deleteAccountPage1Activity);
}
