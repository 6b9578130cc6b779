package com.raltevik.epicon.ui.staticWebView;

/** A Hilt component representation for the {@link StaticWebViewActivity}. */
public interface StaticWebViewActivityComponent {
    /**
     * Injects the {@link StaticWebViewActivity} object.
     * @param staticWebViewActivity the created {@link StaticWebViewActivity} object that will be
     *     injected.
     */
    public void injectStaticWebViewActivity(StaticWebViewActivity staticWebViewActivity);

}
