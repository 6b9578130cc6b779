/*
 * Abstract data binding holder with a single view, a material CircularProgressIndicator, which the
 * concrete subclass passes in and the constructor stores for callers.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ProgressIndicatorBinding2 extends ViewDataBinding
{

    public final CircularProgressIndicator progressIndicator;

    protected ProgressIndicatorBinding2(Object bindingComponent, View view, int localFieldCount, CircularProgressIndicator progressIndicator)
    {
        super(bindingComponent, view, localFieldCount);
        this.progressIndicator = progressIndicator;
    }
}
