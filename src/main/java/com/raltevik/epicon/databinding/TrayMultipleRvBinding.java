/*
 * Declares a tray binding with a title, an image and a RecyclerView under a ConstraintLayout root.
 * It also offers static inflate methods for R.layout.tray_multiple_rv. Subclasses pass the views
 * to the constructor, which stores them in public final fields. The three-argument inflate
 * forwards to the four-argument one with the default component.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public abstract class TrayMultipleRvBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final OutfitSemiBoldTextView titleView;
    @NonNull
    public final ConstraintLayout rootLayout;

    protected TrayMultipleRvBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout rootLayout, AppCompatImageView imageView,
            RecyclerView recyclerView, OutfitSemiBoldTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    @NonNull
    public static TrayMultipleRvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToParent) {
        // Passes the app-wide default binding component from DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TrayMultipleRvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        // inflateInternal inflates R.layout.tray_multiple_rv, optionally attaching it to root, and
        // returns its binding; the cast to this type is unchecked, so the layout must map to a
        // subclass of this class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.tray_multiple_rv, root, attachToParent, component);
    }
}
