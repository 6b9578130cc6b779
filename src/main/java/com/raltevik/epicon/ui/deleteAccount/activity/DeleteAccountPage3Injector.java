package com.raltevik.epicon.ui.deleteAccount.activity;

/**
 * Injects the dependencies of a {@link DeleteAccountPage3Activity}.
 */
public interface DeleteAccountPage3Injector {
    /**
     * Called from injectOnce with the activity itself, so the component must implement this
     * interface.
     */
    void injectDeleteAccountPage3Activity(DeleteAccountPage3Activity deleteAccountPage3Activity);
}
