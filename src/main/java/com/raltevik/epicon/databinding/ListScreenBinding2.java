/*
 * Holds the views of a screen with two RecyclerViews under a constraint layout root, plus an
 * included toolbar exposed as its own CardHeaderBinding. The protected constructor stores each
 * reference once, after the base class receives the root and field count, so a subclass has to
 * supply all four.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListScreenBinding2 extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final CardHeaderBinding includedToolbar;
    public final RecyclerView primaryRecycler;
    public final RecyclerView secondaryRecycler;

    protected ListScreenBinding2(Object component,
                                View root,
                                int fieldCount,
                                ConstraintLayout rootLayout,
                                CardHeaderBinding includedToolbar,
                                RecyclerView primaryRecycler,
                                RecyclerView secondaryRecycler) {
        super(component, root, fieldCount);
        this.rootLayout = rootLayout;
        this.includedToolbar = includedToolbar;
        this.primaryRecycler = primaryRecycler;
        this.secondaryRecycler = secondaryRecycler;
    }
}
