/*
 * Holds a list section with a title, an icon, a RecyclerView, a Spinner and a divider as final
 * fields, stored once by the constructor that a subclass calls.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SpinnerListBinding extends ViewDataBinding {
    @NonNull
    public final com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView titleText;
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final android.widget.Spinner spinner;
    @NonNull
    public final android.view.View divider;
    /**
     * Every parameter has a distinct type except where a view type is shared with none, so the
     * argument order here only has to match the field each value is meant for.
     */
    protected SpinnerListBinding(Object component, View view, int localFieldCount, com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView titleText, android.widget.ImageView iconImage, RecyclerView itemList, android.widget.Spinner spinner, android.view.View divider) {
        super(component, view, localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.itemList = itemList;
        this.spinner = spinner;
        this.divider = divider;
    }
}
