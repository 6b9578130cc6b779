package com.raltevik.epicon.ui.deleteAccount.activity;

/**
 * Injects the dependencies of a {@link DeleteAccountPage2Activity}.
 */
public interface DeleteAccountPage2Injector {
    /**
     * Called from injectOnce with the activity itself, so the component must implement this
     * interface.
     */
    void injectDeleteAccountPage2Activity(DeleteAccountPage2Activity deleteAccountPage2Activity);
}
