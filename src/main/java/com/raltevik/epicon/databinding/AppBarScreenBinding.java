/*
 * Keeps typed handles to the views of a screen built around an app bar: a coordinator, the app
 * bar, a content layout, a list, two images, two text views, a constraint Group and the binding of
 * an included header. A concrete subclass passes each view once through the protected constructor.
 * Callers then read these public final fields instead of looking views up by id, and they cannot
 * reassign them.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class AppBarScreenBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final CoordinatorLayout coordinator;
    public final ConstraintLayout contentLayout;
    /**
     * A ConstraintLayout Group draws nothing itself, but setting its visibility applies to every
     * view it references, so one call can show or hide several views together.
     */
    public final Group group;
    public final AppCompatImageView iconImage;
    public final ShapeableImageView avatarImage;
    public final RecyclerView itemList;
    /**
     * Despite the name, this is the nested binding of an included layout, not a view, so its views
     * are reached through that binding's fields.
     */
    public final CardHeaderBinding toolbar;
    public final OutfitSemiBoldTextView titleText;
    public final OutfitMediumTextView subtitleText;

    protected AppBarScreenBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            AppBarLayout appBar,
            CoordinatorLayout coordinator,
            ConstraintLayout contentLayout,
            Group group,
            AppCompatImageView iconImage,
            ShapeableImageView avatarImage,
            RecyclerView itemList,
            CardHeaderBinding toolbar,
            OutfitSemiBoldTextView titleText,
            OutfitMediumTextView subtitleText
    ) {
        // The base class must be set up first so the root view and binding component are
        // registered before the view fields below are filled.
        super(bindingComponent, root, localFieldCount);

        this.appBar = appBar;
        this.coordinator = coordinator;
        this.contentLayout = contentLayout;
        this.group = group;
        this.iconImage = iconImage;
        this.avatarImage = avatarImage;
        this.itemList = itemList;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
