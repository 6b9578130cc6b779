/*
 * Holds the views of a card: two icons, a shaped image, a TableLayout and two text views. It only
 * stores what a subclass supplies.
 */
package com.raltevik.epicon.databinding;

import android.view.View;
import android.widget.TableLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class TableCardBinding extends ViewDataBinding {
    public final AppCompatImageView leftIcon;
    public final ShapeableImageView cardImage;
    public final AppCompatImageView actionIcon;
    /**
     * A TableLayout arranges its TableRow children into columns, so the rows are children of this
     * view rather than fields here.
     */
    public final TableLayout detailsTable;
    public final OutfitRegularTextView labelText;
    public final OutfitBoldTextView boldValueText;

    /**
     * leftIcon and actionIcon share a type, so passing them swapped compiles but exchanges the two
     * icons.
     */
    protected TableCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView leftIcon, ShapeableImageView cardImage, AppCompatImageView actionIcon,
        TableLayout detailsTable, OutfitRegularTextView labelText,
        OutfitBoldTextView boldValueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.cardImage = cardImage;
        this.actionIcon = actionIcon;
        this.detailsTable = detailsTable;
        this.labelText = labelText;
        this.boldValueText = boldValueText;
    }
}
