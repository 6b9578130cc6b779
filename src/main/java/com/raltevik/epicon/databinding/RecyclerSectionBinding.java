/*
 * Typed view holder for a section layout with a title, a close icon, a RecyclerView and a divider.
 * It is abstract and has no inflate helpers, so it is created only through a subclass that locates
 * the views and passes them to the constructor.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;

public abstract class RecyclerSectionBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final AppCompatImageView closeIcon;
    public final RecyclerView recyclerView;
    public final OutfitMediumTextView titleText;
    public final View dividerView;

    protected RecyclerSectionBinding(Object obj, View view, int i,
                                     ConstraintLayout constraintLayout,
                                     AppCompatImageView appCompatImageView,
                                     RecyclerView recyclerView,
                                     OutfitMediumTextView outfitMediumTextView,
                                     View view2) {
        // Passes the component, root view and local field count to ViewDataBinding, then stores
        // each view once in a final field.
        super(obj, view, i);
        this.rootLayout = constraintLayout;
        this.closeIcon = appCompatImageView;
        this.recyclerView = recyclerView;
        this.titleText = outfitMediumTextView;
        this.dividerView = view2;
    }
}
