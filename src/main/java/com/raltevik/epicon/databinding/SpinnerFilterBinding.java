/*
 * Holds final references to two Barriers, a ConstraintLayout, a RecyclerView, two Spinners, a text
 * view and an included layout exposed as an ImageTextItemBinding, all set once by the protected
 * constructor after the ViewDataBinding super call.
 */
package com.raltevik.epicon.databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;

public abstract class SpinnerFilterBinding extends ViewDataBinding {
    public final Barrier topBarrier;
    public final Barrier bottomBarrier;
    public final ConstraintLayout container;
    /**
     * filterHeader is a nested binding rather than a View, and its views are reached through that
     * binding's own fields.
     */
    public final ImageTextItemBinding filterHeader;
    public final RecyclerView list;
    public final Spinner firstSpinner;
    public final Spinner secondSpinner;
    public final OutfitMediumTextView labelText;

    /**
     * The two Barrier and the two Spinner arguments share types, so the compiler does not catch
     * them being passed in the wrong order.
     */
    protected SpinnerFilterBinding(final Object bindingComponent, final View root, final int localFieldCount, final Barrier topBarrier, final Barrier bottomBarrier, final ConstraintLayout container, final ImageTextItemBinding filterHeader, final RecyclerView list, final Spinner firstSpinner, final Spinner secondSpinner, final OutfitMediumTextView labelText) {
        super(bindingComponent, root, localFieldCount);
        this.topBarrier = topBarrier;
        this.bottomBarrier = bottomBarrier;
        this.container = container;
        this.filterHeader = filterHeader;
        this.list = list;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.labelText = labelText;
    }
}
