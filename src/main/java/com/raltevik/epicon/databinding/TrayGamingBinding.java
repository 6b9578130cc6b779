/*
 * Declares the binding for the tray_gaming layout. It stores two ConstraintLayouts, a
 * RecyclerView, and title and subtitle text views as public final fields, set once by the
 * constructor that subclasses call. The static inflate methods create it through
 * ViewDataBinding.inflateInternal and cast the result to this type.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public abstract class TrayGamingBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final OutfitMediumTextView subtitleView;
    @NonNull
    public final OutfitSemiBoldTextView titleView;
    @NonNull
    public final ConstraintLayout topLayout;

    /**
     * The parameter order differs from the field order. Subclasses must pass topLayout, then
     * bottomLayout, recyclerView, titleView and subtitleView, or views land in the wrong fields.
     */
    protected TrayGamingBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout topLayout,
            ConstraintLayout bottomLayout, RecyclerView recyclerView, OutfitSemiBoldTextView titleView,
            OutfitMediumTextView subtitleView) {

        super(_bindingComponent, _root, _localFieldCount);
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    @NonNull
    public static TrayGamingBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which may be null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TrayGamingBinding inflate(@Nullable LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // The cast requires the binding created for tray_gaming to extend this class; otherwise it
        // throws ClassCastException.
        return (TrayGamingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tray_gaming, root, attachToRoot, _bindingComponent);
    }
}
