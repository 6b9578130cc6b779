package com.raltevik.epicon.ui.contentDetail.activity;

// Injects the dependencies of ContentDetailActivity from the generated component.
public interface ContentDetailActivityInjector {
    /**
     * Called at most once per activity, from HiltBaseContentDetailActivity.injectActivity.
     */
    void injectContentDetailActivity(ContentDetailActivity activity);
}
