/*
 * Holds the views of a progress row: a Guideline, three icons and a platform ProgressBar. It only
 * stores what a subclass supplies.
 */
package com.raltevik.epicon.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressItemBinding extends ViewDataBinding {
    public final Guideline guideline;
    public final AppCompatImageView startIcon;
    public final AppCompatImageView endIcon;
    public final AppCompatImageView closeIcon;
    public final ProgressBar progressBar;

    /**
     * startIcon, endIcon and closeIcon share a type, so their order in a subclass's call is the
     * only thing that keeps them apart.
     */
    protected ProgressItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Guideline guideline, AppCompatImageView startIcon, AppCompatImageView endIcon,
        AppCompatImageView closeIcon, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.closeIcon = closeIcon;
        this.progressBar = progressBar;
    }
}
