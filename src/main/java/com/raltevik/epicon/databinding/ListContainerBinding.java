/*
 * Abstract binding that stores a root layout, a nested header binding and a recycler list, each
 * assigned once after the base constructor and exposed as a public final field.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListContainerBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    /**
     * A binding rather than a view, so header views are reached through it.
     */
    public final CardHeaderBinding toolbar;

    public final RecyclerView itemList;

    protected ListContainerBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout rootLayout
        , CardHeaderBinding toolbar
        , RecyclerView itemList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.itemList = itemList;
    }

}
