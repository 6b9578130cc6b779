/*
 * Holds a single Material circular progress indicator. There are no inflate helpers and the class
 * is abstract, so instances come only from a subclass that supplies the view.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ProgressIndicatorBinding extends ViewDataBinding {

    public final CircularProgressIndicator progressIndicator;

    protected ProgressIndicatorBinding(Object obj, View view, int i,
                                       CircularProgressIndicator circularProgressIndicator) {
        super(obj, view, i);
        this.progressIndicator = circularProgressIndicator;
    }
}
