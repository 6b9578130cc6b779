/*
 * Exposes the item_sensation layout's views as final fields: a root layout, a guideline, a poster
 * image, three icons, four text views and a divider. The three-argument inflate supplies the
 * default binding component. The four-argument inflate passes R.layout.item_sensation to
 * ViewDataBinding.inflateInternal and returns the result typed as this class. The constructor only
 * stores what it receives.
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

public abstract class ItemSensationBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView firstIcon;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView posterImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView secondIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView thirdIcon;
    @NonNull
    public final com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView titleText;
    @NonNull
    public final com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView subtitleText;
    @NonNull
    public final com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView detailText;
    @NonNull
    public final com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView nameText;
    @NonNull
    public final android.view.View divider;
    /**
     * In this signature firstIcon comes before posterImage, whereas ItemContinueWatchingBinding
     * lists posterImage first, so each subclass must follow its own class's order. The three
     * AppCompatImageView icons share a type, so only position tells them apart.
     */
    protected ItemSensationBinding(Object component, View view, int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.constraintlayout.widget.Guideline guideline, androidx.appcompat.widget.AppCompatImageView firstIcon, com.google.android.material.imageview.ShapeableImageView posterImage, androidx.appcompat.widget.AppCompatImageView secondIcon, androidx.appcompat.widget.AppCompatImageView thirdIcon, com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView titleText, com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView subtitleText, com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView detailText, com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView nameText, android.view.View divider) {
        super(component, view, localFieldCount);
        this.rootLayout = rootLayout;
        this.guideline = guideline;
        this.firstIcon = firstIcon;
        this.posterImage = posterImage;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.nameText = nameText;
        this.divider = divider;
    }
    @NonNull
    public static ItemSensationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSensationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemSensationBinding>inflateInternal(inflater, R.layout.item_sensation, root, attachToRoot, component);
    }
}
