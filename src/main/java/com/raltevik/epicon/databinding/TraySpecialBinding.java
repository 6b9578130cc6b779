/*
 * Declares the typed view fields of the special tray layout: a root, a guideline, a main image,
 * three smaller images, two titles and two dividers. The protected constructor passes the binding
 * component, root view and local field count to ViewDataBinding, then stores each given view in
 * its final field. Callers get an instance through inflate, which uses the default component, or
 * through inflateWithComponent, which inflates tray_special and casts the result.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;

public abstract class TraySpecialBinding extends ViewDataBinding {

    /**
     * Set from the root1 parameter, separately from the root View that is handed to the
     * superclass.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final androidx.constraintlayout.widget.Guideline guideline;
    public final com.google.android.material.imageview.ShapeableImageView image;
    public final androidx.appcompat.widget.AppCompatImageView imageFirst;
    public final androidx.appcompat.widget.AppCompatImageView imageSecond;
    public final androidx.appcompat.widget.AppCompatImageView imageThird;
    public final com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView titleFirst;
    public final com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView titleSecond;
    public final View dividerFirst;
    public final View dividerSecond;

    protected TraySpecialBinding(Object bindingComponent, View root
            , int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout root1
            , androidx.constraintlayout.widget.Guideline guideline1
            , com.google.android.material.imageview.ShapeableImageView image1
            , androidx.appcompat.widget.AppCompatImageView imageFirst1
            , androidx.appcompat.widget.AppCompatImageView imageSecond1
            , androidx.appcompat.widget.AppCompatImageView imageThird1
            , com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView titleFirst1
            , com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView titleSecond1
            , View dividerFirst1
            , View dividerSecond1
    ) {
        // The superclass must be constructed before any field is assigned; because the fields are
        // final, each is set exactly once here.
        super(bindingComponent, root, localFieldCount);
        this.root = root1;
        this.guideline = guideline1;
        this.image = image1;
        this.imageFirst = imageFirst1;
        this.imageSecond = imageSecond1;
        this.imageThird = imageThird1;
        this.titleFirst = titleFirst1;
        this.titleSecond = titleSecond1;
        this.dividerFirst = dividerFirst1;
        this.dividerSecond = dividerSecond1;
    }

    public static TraySpecialBinding inflate(LayoutInflater inflater
            , ViewGroup root, boolean attachToRoot) {
        // Three-argument entry point. The parameter named root is the parent ViewGroup, and
        // attachToRoot decides whether the inflated view is added to it.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TraySpecialBinding inflateWithComponent(LayoutInflater inflater
            , ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if tray_special yields a binding of another type.
        return (TraySpecialBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tray_special
                , root, attachToRoot, component);
    }

}
