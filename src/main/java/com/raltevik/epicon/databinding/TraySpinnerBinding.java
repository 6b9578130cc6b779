/*
 * Holds final references to a Guideline, three AppCompatImageViews, a ShapeableImageView and a
 * title text view, and inflates the tray_spinner layout into this type. Both inflate overloads end
 * in ViewDataBinding.inflateInternal with R.layout.tray_spinner, whose result is cast back to this
 * abstract type.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class TraySpinnerBinding extends ViewDataBinding {
    public final Guideline guideline;
    public final AppCompatImageView startIcon;
    public final AppCompatImageView endIcon;
    public final ShapeableImageView image;
    public final OutfitSemiBoldTextView titleText;
    public final AppCompatImageView badgeIcon;

    /**
     * startIcon, endIcon and badgeIcon share a type and badgeIcon comes last, after titleText, so
     * the argument order must be kept by hand.
     */
    protected TraySpinnerBinding(final Object bindingComponent, final View root, final int localFieldCount, final Guideline guideline, final AppCompatImageView startIcon, final AppCompatImageView endIcon, final ShapeableImageView image, final OutfitSemiBoldTextView titleText, final AppCompatImageView badgeIcon) {
        super(bindingComponent, root, localFieldCount);
        this.guideline = guideline;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.image = image;
        this.titleText = titleText;
        this.badgeIcon = badgeIcon;
    }

    public static TraySpinnerBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Passes DataBindingUtil's default component, which is null unless the app has set one.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TraySpinnerBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent, final Object bindingComponent) {
        // With attachToParent false, parent only supplies layout parameters and the caller adds
        // the root view itself.
        return (TraySpinnerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tray_spinner, parent, attachToParent, bindingComponent);
    }
}
