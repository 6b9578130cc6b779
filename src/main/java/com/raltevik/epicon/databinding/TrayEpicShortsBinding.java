/*
 * Declares the typed view fields of the epic shorts tray layout and inflates that layout into a
 * binding. Subclasses fill the three final fields through the protected constructor. Both static
 * methods end in inflateInternal with the layout tray_epic_shorts_1.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;

public abstract class TrayEpicShortsBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final com.google.android.material.imageview.ShapeableImageView image;
    public final View contentView;

    protected TrayEpicShortsBinding(Object bindingComponent, View root
            , int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout root1
            , com.google.android.material.imageview.ShapeableImageView image1
            , View contentView
    ) {
        // The superclass is constructed first, then each final field is set once from its
        // parameter.
        super(bindingComponent, root, localFieldCount);
        this.root = root1;
        this.image = image1;
        this.contentView = contentView;
    }

    public static TrayEpicShortsBinding inflate(LayoutInflater inflater
            , ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent held by DataBindingUtil. The parameter
        // named root is the parent ViewGroup, not the root field.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TrayEpicShortsBinding inflateWithComponent(LayoutInflater inflater
            , ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if the layout produces a binding of another type.
        // When attachToRoot is true, the inflated view is added to the given parent.
        return (TrayEpicShortsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tray_epic_shorts_1
                , root, attachToRoot, component);
    }

}
