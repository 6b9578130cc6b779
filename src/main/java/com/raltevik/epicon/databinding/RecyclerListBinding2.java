/*
 * Abstract binding holding one public final recycler list reference, stored by the constructor
 * after the base constructor receives the component, root and local field count.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding2 extends ViewDataBinding {

    public final RecyclerView itemList;

    protected RecyclerListBinding2(Object bindingComponent, View root, int localFieldCount
        , RecyclerView itemList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.itemList = itemList;
    }

}
