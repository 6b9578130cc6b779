package com.raltevik.epicon.ui.createPassword.activity;

/**
 * Injects the dependencies of a {@link CreatePasswordActivity}.
 */
public interface CreatePasswordActivityInjector {
    /**
     * Called from injectOnce with the activity itself, so the component must implement this
     * interface.
     */
    void injectCreatePasswordActivity(CreatePasswordActivity createPasswordActivity);
}
