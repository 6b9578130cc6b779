/*
 * Holds the views of a video player layout as public final fields: a TableLayout, two icons, a
 * media3 PlayerView and four text views. The constructor passes the binding component, the root
 * view and a count to ViewDataBinding, then stores each view exactly as given.
 */
package com.raltevik.epicon.databinding;

import android.view.View;
import android.widget.TableLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

public abstract class VideoPlayerBaseBinding extends ViewDataBinding {
    public final TableLayout infoTable;
    public final AppCompatImageView primaryIcon;
    public final AppCompatImageView secondaryIcon;
    public final PlayerView playerView;
    public final OutfitRegularTextView titleText;
    public final OutfitBoldTextView boldText;
    public final OutfitRegularTextView detailTextOne;
    public final OutfitRegularTextView detailTextTwo;

    /**
     * i goes to ViewDataBinding as its third argument. Every view is stored as passed, with no
     * null check.
     */
    protected VideoPlayerBaseBinding(Object bindingComponent, View view, int i, TableLayout infoTable, AppCompatImageView primaryIcon, AppCompatImageView secondaryIcon, PlayerView playerView, OutfitRegularTextView titleText, OutfitBoldTextView boldText, OutfitRegularTextView detailTextOne, OutfitRegularTextView detailTextTwo) {
        super(bindingComponent, view, i);
        this.infoTable = infoTable;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.playerView = playerView;
        this.titleText = titleText;
        this.boldText = boldText;
        this.detailTextOne = detailTextOne;
        this.detailTextTwo = detailTextTwo;
    }
}
