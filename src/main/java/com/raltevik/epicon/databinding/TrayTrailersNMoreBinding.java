/*
 * Binds a tray item made of a constraint layout root, a ShapeableImageView and a semi-bold title.
 * inflate passes DataBindingUtil's default component to inflateWithComponent. That method inflates
 * R.layout.tray_trailers_n_more via ViewDataBinding.inflateInternal and casts the result to this
 * class.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class TrayTrailersNMoreBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    /**
     * ShapeableImageView clips its image to a shape appearance model, such as rounded corners, set
     * in the layout or in code.
     */
    public final ShapeableImageView shapeImage;
    public final OutfitSemiBoldTextView titleText;

    protected TrayTrailersNMoreBinding(Object bindingComponent,
                                       View root,
                                       int fieldCount,
                                       ConstraintLayout rootLayout,
                                       ShapeableImageView shapeImage,
                                       OutfitSemiBoldTextView titleText) {
        super(bindingComponent, root, fieldCount);
        this.rootLayout = rootLayout;
        this.shapeImage = shapeImage;
        this.titleText = titleText;
    }

    public static TrayTrailersNMoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TrayTrailersNMoreBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The cast only succeeds if that layout resource produces this binding class; otherwise
        // ClassCastException is thrown.
        return (TrayTrailersNMoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tray_trailers_n_more, parent, attachToParent, component);
    }
}
