/*
 * Keeps final references to a screen's views: an AppBarLayout inside a CoordinatorLayout, a
 * ConstraintLayout root, a Group, two ShapeableImageViews, an image, a RecyclerView, an included
 * header binding and five text views. There are no inflate helpers here. A concrete subclass has
 * to collect the views and pass them to the protected constructor, which stores each one exactly
 * once.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class HomeScreenBinding extends ViewDataBinding {

    // views for binding
    public final AppBarLayout appBarLayout;

    public final CoordinatorLayout coordinatorLayout;

    public final ConstraintLayout rootLayout;

    /**
     * A ConstraintLayout Group; setting its visibility applies to every view it references.
     */
    public final Group group;

    public final ShapeableImageView imageViewBanner;

    public final ShapeableImageView imageViewAvatar;

    public final AppCompatImageView imageView;

    public final RecyclerView recyclerView;

    /**
     * A nested binding for an included layout rather than a view; the header's own views are
     * reached through its fields.
     */
    public final CardHeaderBinding includedHeader;

    public final OutfitBoldTextView textView1;

    public final OutfitSemiBoldTextView textView2;

    public final OutfitBoldTextView textView3;

    public final OutfitMediumTextView textView4;

    public final OutfitRegularTextView textView5;

    /**
     * Arguments are positional, and several share a type (textView1 and textView3, imageViewBanner
     * and imageViewAvatar), so swapping them compiles but wires the wrong view.
     */
    protected HomeScreenBinding(Object bindingComponent, View root, int localFieldCount
            , AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, ConstraintLayout rootLayout, Group group, ShapeableImageView imageViewBanner, ShapeableImageView imageViewAvatar, AppCompatImageView imageView, RecyclerView recyclerView, CardHeaderBinding includedHeader, OutfitBoldTextView textView1, OutfitSemiBoldTextView textView2, OutfitBoldTextView textView3, OutfitMediumTextView textView4, OutfitRegularTextView textView5) {

        super(bindingComponent, root, localFieldCount);

        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.rootLayout = rootLayout;
        this.group = group;
        this.imageViewBanner = imageViewBanner;
        this.imageViewAvatar = imageViewAvatar;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.includedHeader = includedHeader;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;


    }

}
