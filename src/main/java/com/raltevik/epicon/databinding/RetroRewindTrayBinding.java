package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

/**
 * Binding for the tray_retro_rewind layout.
 */
public abstract class RetroRewindTrayBinding extends ViewDataBinding {

    /**
     * Public final and assigned only in the constructor, so callers read views directly but cannot
     * swap them.
     */
    public final ConstraintLayout rootLayout;

    public final AppCompatImageView closeButton;

    public final RecyclerView recyclerView;

    public final OutfitSemiBoldTextView titleText;

    /**
     * localFieldCount is handed to ViewDataBinding unchanged.
     */
    protected RetroRewindTrayBinding(Object bindingComponent, View root,
                                  int localFieldCount, ConstraintLayout rootLayout, AppCompatImageView closeButton, RecyclerView recyclerView, OutfitSemiBoldTextView titleText) {
        super(bindingComponent, root, localFieldCount);

        this.rootLayout = rootLayout;

        this.closeButton = closeButton;

        this.recyclerView = recyclerView;

        this.titleText = titleText;

    }

    /**
     * Inflates tray_retro_rewind using the default binding component.
     *
     * @param inflater
     * @param parent
     * @param attachToParent
     * @return RetroRewindTrayBinding
     */
    public static RetroRewindTrayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses the default component from DataBindingUtil, so adapters registered there apply to
        // this layout.
        return inflateWithComponent(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates tray_retro_rewind with the given binding component,
     * through which binding adapters can be passed to views.
     *
     * @param inflater
     * @param parent
     * @param attachToParent
     * @return RetroRewindTrayBinding
     */
    @Deprecated
    public static RetroRewindTrayBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object dataBindingComponent) {
        // The cast throws ClassCastException if tray_retro_rewind yields a binding of another
        // type. With attachToParent false the root is returned unattached.
        return (RetroRewindTrayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tray_retro_rewind,
                parent, attachToParent, dataBindingComponent);
    }

}
