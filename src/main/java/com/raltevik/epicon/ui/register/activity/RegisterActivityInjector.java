package com.raltevik.epicon.ui.register.activity;

/**
 * Injects the dependencies of a register activity.
 */
public interface RegisterActivityInjector {

    /**
     * Called once per activity instance, when its context becomes available.
     */
    void injectRegisterActivity(RegisterActivity activity);
}
