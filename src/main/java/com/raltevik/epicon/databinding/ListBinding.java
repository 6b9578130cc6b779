/*
 * Holds a list section's views as final fields: a title, an icon, a RecyclerView, a subtitle and
 * three dividers. The class is abstract and has no inflate method, so instances come only from a
 * subclass passing the views in.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {
    @NonNull
    public final com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView titleText;
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView subtitleText;
    @NonNull
    public final android.view.View firstDivider;
    @NonNull
    public final android.view.View secondDivider;
    @NonNull
    public final android.view.View bottomDivider;
    /**
     * Takes the views by position. titleText and subtitleText share a type, as do the three
     * dividers, so only argument order tells them apart.
     */
    protected ListBinding(Object component, View view, int localFieldCount, com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView titleText, android.widget.ImageView iconImage, RecyclerView itemList, com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView subtitleText, android.view.View firstDivider, android.view.View secondDivider, android.view.View bottomDivider) {
        super(component, view, localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.itemList = itemList;
        this.subtitleText = subtitleText;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.bottomDivider = bottomDivider;
    }
}
