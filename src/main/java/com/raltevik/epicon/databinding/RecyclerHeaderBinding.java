/*
 * Holds the views of a list section header: an icon, a title text and the RecyclerView itself. A
 * subclass passes them in once through the protected constructor.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public abstract class RecyclerHeaderBinding extends ViewDataBinding {

    public final AppCompatImageView iconImage;
    public final RecyclerView itemList;
    public final OutfitSemiBoldTextView titleText;

    protected RecyclerHeaderBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            AppCompatImageView iconImage,
            RecyclerView itemList,
            OutfitSemiBoldTextView titleText
    ) {
        // The base class must be initialised before the final view fields are assigned.
        super(bindingComponent, root, localFieldCount);

        this.iconImage = iconImage;
        this.itemList = itemList;
        this.titleText = titleText;
    }
}
