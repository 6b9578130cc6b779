/*
 * Abstract binding that stores a progress indicator, a root layout, a nested header binding and a
 * web view, each assigned once after the base constructor.
 */
package com.raltevik.epicon.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class WebViewBinding extends ViewDataBinding {

    public final CircularProgressIndicator progressIndicator;

    public final ConstraintLayout rootLayout;

    /**
     * A nested binding, so header views are reached through it rather than as fields here.
     */
    public final CardHeaderBinding toolbar;

    public final WebView webView;

    protected WebViewBinding(Object bindingComponent, View root, int localFieldCount
        , CircularProgressIndicator progressIndicator
        , ConstraintLayout rootLayout
        , CardHeaderBinding toolbar
        , WebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.progressIndicator = progressIndicator;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.webView = webView;
    }

}
