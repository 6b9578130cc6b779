/*
 * Declares the view fields and a nullable subscribed value for a subscription panel. The panel has
 * a button, an image, two RecyclerViews, a nested header binding, two text views and a barrier.
 * Subclasses supply the views through the constructor, which stores each in a public final field,
 * and must implement setSubscribed.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

public abstract class SubscriptionPanelBinding extends ViewDataBinding {
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final OutfitSemiBoldButton subscribeButton;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final RecyclerView contentRecyclerView;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * The toolbar is a nested CardHeaderBinding rather than a view, so its own views are reached
     * through it.
     */
    @NonNull
    public final CardHeaderBinding toolbar;
    @NonNull
    public final OutfitMediumTextView subtitleView;
    @NonNull
    public final OutfitRegularTextView descriptionView;
    /**
     * A nullable Boolean, so it can be true, false or unset; subclasses implement setSubscribed.
     */
    protected Boolean subscribed;

    protected SubscriptionPanelBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Barrier barrier, OutfitSemiBoldButton subscribeButton,
            AppCompatImageView imageView, RecyclerView contentRecyclerView,
            RecyclerView recyclerView, CardHeaderBinding toolbar,
            OutfitMediumTextView subtitleView, OutfitRegularTextView descriptionView) {
        // _localFieldCount sets how many observable fields ViewDataBinding tracks for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.subscribeButton = subscribeButton;
        this.imageView = imageView;
        this.contentRecyclerView = contentRecyclerView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
    }

    public abstract void setSubscribed(@Nullable Boolean subscribed);

}
