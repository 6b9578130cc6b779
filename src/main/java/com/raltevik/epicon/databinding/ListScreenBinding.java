/*
 * Abstract binding that stores four references: a root layout, a recycler list, a nested header
 * binding and a text view. Each is set once in the constructor after the base constructor runs.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

public abstract class ListScreenBinding extends ViewDataBinding {

    public final RecyclerView itemList;

    public final ConstraintLayout rootLayout;

    public final CardHeaderBinding toolbar;

    public final OutfitRegularTextView emptyText;

    /**
     * Parameters start with rootLayout, unlike the field order, so subclasses must pass arguments
     * in this order.
     */
    protected ListScreenBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout rootLayout
        , RecyclerView itemList
        , CardHeaderBinding toolbar
        , OutfitRegularTextView emptyText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.itemList = itemList;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
    }

}
