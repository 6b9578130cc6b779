/*
 * Abstract data binding holder for the tray_culinary layout. It exposes the root ConstraintLayout,
 * a background view, an icon, title and subtitle texts and a ShapeImageView thumbnail. The inflate
 * methods inflate that layout and return the concrete binding the data binding library maps to it.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.imageView.ShapeImageView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public abstract class TrayCulinaryBinding extends ViewDataBinding
{

    public final AppCompatImageView iconImage;

    public final OutfitRegularTextView subtitleText;

    public final OutfitSemiBoldTextView titleText;

    public final ShapeImageView thumbnailImage;

    public final ConstraintLayout rootLayout;

    public final View backgroundView;

    /**
     * The parameter order puts rootLayout and backgroundView first, unlike the field declarations,
     * and subclasses must pass views in this order.
     */
    protected TrayCulinaryBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout rootLayout, View backgroundView, AppCompatImageView iconImage, OutfitRegularTextView subtitleText, OutfitSemiBoldTextView titleText, ShapeImageView thumbnailImage)
    {
        super(bindingComponent, view, localFieldCount);
        this.rootLayout = rootLayout;
        this.backgroundView = backgroundView;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.thumbnailImage = thumbnailImage;
    }

    @Deprecated
    public static TrayCulinaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component)
    {
        // The cast assumes the binding mapped to R.layout.tray_culinary is a TrayCulinaryBinding;
        // any other type throws ClassCastException.
        return (TrayCulinaryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tray_culinary, root, attachToRoot, component);
    }

    public static TrayCulinaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
    {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
