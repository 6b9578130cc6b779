/*
 * Exposes the views of the item_plans layout as final fields: a root layout, four text views and a
 * badge text. Instances come from the inflate overloads. The three-argument form adds the default
 * binding component, and the four-argument form inflates R.layout.item_plans through
 * ViewDataBinding.inflateInternal. Nothing is bound to the views here.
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

public abstract class ItemPlansBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView titleText;
    @NonNull
    public final com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView priceText;
    @NonNull
    public final com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView durationText;
    @NonNull
    public final com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView featureText;
    @NonNull
    public final com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView badgeText;
    /**
     * Stores views handed in by a subclass. titleText, priceText and featureText share the
     * OutfitMediumTextView type, so swapping them in the argument list would compile yet wire the
     * wrong views.
     */
    protected ItemPlansBinding(Object component, View view, int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rootLayout, com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView titleText, com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView priceText, com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView durationText, com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView featureText, com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView badgeText) {
        super(component, view, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.priceText = priceText;
        this.durationText = durationText;
        this.featureText = featureText;
        this.badgeText = badgeText;
    }
    @NonNull
    public static ItemPlansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPlansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemPlansBinding>inflateInternal(inflater, R.layout.item_plans, root, attachToRoot, component);
    }
}
