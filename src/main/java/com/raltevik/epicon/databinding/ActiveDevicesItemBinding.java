/*
 * Holds direct references to the views of the item_active_devices layout, a root ConstraintLayout,
 * an icon and two text views, so callers can read them without looking them up. A concrete
 * subclass supplies the views through the protected constructor. The static inflate methods build
 * the layout through the data binding library and return that subclass.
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
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

public abstract class ActiveDevicesItemBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final AppCompatImageView icon;

    public final OutfitRegularTextView titleText;

    public final OutfitRegularTextView subtitleText;

    /**
     * Each field is assigned from the parameter of the same name, in the same order. A subclass
     * must pass each view in the slot that matches its type and position.
     */
    protected ActiveDevicesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, AppCompatImageView icon, OutfitRegularTextView titleText,
        OutfitRegularTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * This overload passes the default component held by DataBindingUtil, so callers need not
     * supply one.
     */
    public static ActiveDevicesItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActiveDevicesItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates item_active_devices and returns its binding. root supplies the
        // layout params, and it receives the view only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_active_devices, root, attachToRoot, component);
    }
}
