/*
 * Binds a tray built from three guidelines, a ShapeImageView and two semi-bold texts. inflate
 * forwards DataBindingUtil's default component to inflateWithComponent. That method inflates
 * R.layout.tray_nationhood with ViewDataBinding.inflateInternal and casts the returned binding to
 * this class. No field holds the root; getRoot on the base class returns it.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.imageView.ShapeImageView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public abstract class TrayNationhoodBinding extends ViewDataBinding {

    /**
     * These three guidelines are invisible reference lines, so changing the position of one
     * repositions the views constrained to it.
     */
    public final Guideline leftGuideline;
    public final Guideline midGuideline;
    public final Guideline rightGuideline;
    public final ShapeImageView imageView;
    public final OutfitSemiBoldTextView titleText;
    public final OutfitSemiBoldTextView subtitleText;

    protected TrayNationhoodBinding(Object bindingComponent,
                                    View root,
                                    int fieldCount,
                                    Guideline leftGuideline,
                                    Guideline midGuideline,
                                    Guideline rightGuideline,
                                    ShapeImageView imageView,
                                    OutfitSemiBoldTextView titleText,
                                    OutfitSemiBoldTextView subtitleText) {
        super(bindingComponent, root, fieldCount);
        this.leftGuideline = leftGuideline;
        this.midGuideline = midGuideline;
        this.rightGuideline = rightGuideline;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static TrayNationhoodBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * A deprecated entry point that takes an explicit component; the cast throws
     * ClassCastException if the layout yields another binding class.
     */
    @Deprecated
    public static TrayNationhoodBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return (TrayNationhoodBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tray_nationhood, parent, attachToParent, component);
    }
}
