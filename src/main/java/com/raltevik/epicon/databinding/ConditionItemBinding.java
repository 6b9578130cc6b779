/*
 * Holds the single text view of the condition-item layout and inflates that layout into a binding.
 * The three-argument inflate supplies the default binding component and forwards to the
 * four-argument one, which calls ViewDataBinding.inflateInternal with R.layout.item_condition.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;

public abstract class ConditionItemBinding extends ViewDataBinding {
    public final OutfitMediumTextView titleText;

    protected ConditionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        OutfitMediumTextView titleText) {
        // _localFieldCount sizes the superclass's table of observed-field listeners, which are
        // registered later by a subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    public static ConditionItemBinding inflate(final LayoutInflater inflater,
        final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConditionItemBinding inflate(final LayoutInflater inflater,
        final ViewGroup root, final boolean attachToRoot,
        final Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_condition, root, attachToRoot, component);
    }
}
