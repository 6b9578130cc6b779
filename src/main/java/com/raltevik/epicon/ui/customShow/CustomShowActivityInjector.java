package com.raltevik.epicon.ui.customShow;

/**
 * Injects the dependencies of a {@link CustomShowActivity}.
 */
public interface CustomShowActivityInjector {
    /**
     * Called from injectOnce with the activity itself, so the component must implement this
     * interface.
     */
    void injectCustomShowActivity(CustomShowActivity customShowActivity);
}
