/*
 * Holds the views shared by sort/filter layouts as public final fields: a barrier, primary and
 * secondary buttons, a root ConstraintLayout, a Spinner, a description text and a nested
 * CardHeaderBinding toolbar. Subclass bindings pass these through the constructor in its fixed
 * parameter order.
 */
package com.raltevik.epicon.databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

public abstract class SortFilterBaseBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.Barrier barrier;

    public final OutfitSemiBoldButton primaryButton;

    public final OutfitSemiBoldButton secondaryButton;

    public final ConstraintLayout rootLayout;

    public final Spinner spinner;

    /**
     * Is the binding of an included toolbar layout rather than a plain view, so callers reach its
     * views through it.
     */
    public final CardHeaderBinding toolbar;

    public final OutfitRegularTextView descriptionText;

    /**
     * Subclasses must pass arguments in this order; swapping the two buttons would compile but
     * bind them the wrong way round. The first three values go straight to ViewDataBinding.
     */
    protected SortFilterBaseBinding(Object component, View rootView, int localBindingCount,
                                    androidx.constraintlayout.widget.Barrier barrier,
                                    OutfitSemiBoldButton primaryButton,
                                    OutfitSemiBoldButton secondaryButton, ConstraintLayout rootLayout,
                                    Spinner spinner, CardHeaderBinding toolbar,
                                    OutfitRegularTextView descriptionText) {
        super(component, rootView, localBindingCount);
        this.barrier = barrier;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.rootLayout = rootLayout;
        this.spinner = spinner;
        this.toolbar = toolbar;
        this.descriptionText = descriptionText;
    }
}
