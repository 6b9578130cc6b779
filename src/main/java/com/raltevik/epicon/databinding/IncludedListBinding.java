/*
 * Holds a list screen's root ConstraintLayout, the binding of an included ImageTextItemBinding
 * layout, and a RecyclerView, each set once in the constructor.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class IncludedListBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final ImageTextItemBinding toolbarInclude;
    @NonNull
    public final RecyclerView itemList;
    /**
     * The class is abstract, so only a subclass can call this constructor, passing in the views it
     * found.
     */
    protected IncludedListBinding(Object component, View view, int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rootLayout, ImageTextItemBinding toolbarInclude, RecyclerView itemList) {
        super(component, view, localFieldCount);
        this.rootLayout = rootLayout;
        this.toolbarInclude = toolbarInclude;
        this.itemList = itemList;
    }
}
