/*
 * Holds a root ConstraintLayout, a RecyclerView and the binding of a nested header layout for a
 * list screen.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding4 extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;
    /**
     * headerBinding is a binding object, not a view, so the header's views are reached through its
     * fields.
     */
    public final CardHeaderBinding headerBinding;

    protected RecyclerListBinding4(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, RecyclerView recyclerView, CardHeaderBinding headerBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.headerBinding = headerBinding;
    }
}
