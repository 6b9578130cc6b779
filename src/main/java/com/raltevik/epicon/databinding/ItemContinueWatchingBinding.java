/*
 * Exposes the views of the item_continue_watching layout as final fields and creates instances by
 * inflating that layout. The three-argument inflate passes the default binding component to the
 * four-argument one. That overload hands the layout resource to ViewDataBinding.inflateInternal,
 * whose result is typed as this class. The constructor only stores the views it is given; no data
 * is bound in this class.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;

public abstract class ItemContinueWatchingBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView posterImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView firstIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView secondIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView thirdIcon;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView titleText;
    @NonNull
    public final android.view.View topDivider;
    @NonNull
    public final android.view.View bottomDivider;
    /**
     * Receives views already located in the inflated tree and assigns them in parameter order.
     * Several parameters share a type (three AppCompatImageView icons, two View dividers), so
     * passing them in the wrong order would still compile but wire the wrong views.
     */
    protected ItemContinueWatchingBinding(Object component, View view, int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.constraintlayout.widget.Guideline guideline, com.google.android.material.imageview.ShapeableImageView posterImage, androidx.appcompat.widget.AppCompatImageView firstIcon, androidx.appcompat.widget.AppCompatImageView secondIcon, androidx.appcompat.widget.AppCompatImageView thirdIcon, android.widget.ProgressBar progressBar, com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView titleText, android.view.View topDivider, android.view.View bottomDivider) {
        super(component, view, localFieldCount);
        this.rootLayout = rootLayout;
        this.guideline = guideline;
        this.posterImage = posterImage;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }
    @NonNull
    public static ItemContinueWatchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemContinueWatchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemContinueWatchingBinding>inflateInternal(inflater, R.layout.item_continue_watching, root, attachToRoot, component);
    }
}
