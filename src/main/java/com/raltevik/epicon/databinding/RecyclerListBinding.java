/*
 * Stores a root ConstraintLayout, a nested ImageTextItemBinding for an included layout, and a
 * RecyclerView, each set once by the protected constructor a concrete subclass calls.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {

    // views for binding
    public final ConstraintLayout rootLayout;

    /**
     * A binding object, not a view; the header's views are reached through its fields.
     */
    public final ImageTextItemBinding includedHeader;

    public final RecyclerView recyclerView;

    protected RecyclerListBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout rootLayout, ImageTextItemBinding includedHeader, RecyclerView recyclerView) {

        super(bindingComponent, root, localFieldCount);

        this.rootLayout = rootLayout;
        this.includedHeader = includedHeader;
        this.recyclerView = recyclerView;


    }

}
