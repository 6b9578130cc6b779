/*
 * Binds a list row that shows a flag image and a code text inside a constraint layout root.
 * Callers use inflate, which passes the default binding component on to inflateWithComponent. That
 * method inflates R.layout.items_country_code through ViewDataBinding.inflateInternal and casts
 * the result, so the layout must produce a binding of this type or the cast throws
 * ClassCastException.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

public abstract class ItemCountryCodeBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final AppCompatImageView flagImage;
    public final OutfitRegularTextView codeText;

    protected ItemCountryCodeBinding(Object bindingComponent,
                                     View root,
                                     int fieldCount,
                                     ConstraintLayout rootLayout,
                                     AppCompatImageView flagImage,
                                     OutfitRegularTextView codeText) {
        super(bindingComponent, root, fieldCount);
        this.rootLayout = rootLayout;
        this.flagImage = flagImage;
        this.codeText = codeText;
    }

    /**
     * attachToParent follows LayoutInflater: when it is true, the new row is added to parent; when
     * it is false, parent only supplies layout parameters and the caller attaches the root.
     */
    public static ItemCountryCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCountryCodeBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return (ItemCountryCodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.items_country_code, parent, attachToParent, component);
    }
}
