/*
 * Holds the views of a player screen: a Media3 PlayerView, circular and linear progress
 * indicators, five icons, a thumbnail, text views, a divider, layout helpers and a nested header
 * binding. The type is abstract with a protected constructor. A subclass passes every view in one
 * positional call, and each view is stored in a public final field.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class PlayerScreenBinding extends ViewDataBinding {
    public final Barrier barrier;
    /**
     * A CircularProgressIndicator draws a spinning or filling ring, while progressBar below draws
     * a horizontal bar. The two are independent views.
     */
    public final CircularProgressIndicator loadingIndicator;
    public final Guideline guideline;
    public final AppCompatImageView iconOne;
    public final AppCompatImageView iconTwo;
    public final AppCompatImageView iconThree;
    public final AppCompatImageView iconFour;
    public final AppCompatImageView iconFive;
    public final ShapeableImageView thumbnail;
    public final LinearProgressIndicator progressBar;
    /**
     * A Media3 PlayerView shows nothing until a Player is attached to it with setPlayer.
     */
    public final PlayerView playerView;
    /**
     * includedHeader is a CardHeaderBinding for a nested layout, so its views are reached through
     * that binding's fields.
     */
    public final CardHeaderBinding includedHeader;
    public final OutfitRegularTextView titleText;
    public final OutfitRegularTextView subtitleText;
    public final OutfitRegularTextView durationText;
    public final OutfitRegularTextView timeText;
    public final OutfitSemiBoldTextView actionText;
    public final View divider;

    /**
     * The five icons and four of the text views each share a type. Only argument position decides
     * which view lands in which field, so reordering them compiles but miswires the screen.
     */
    protected PlayerScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Barrier barrier, CircularProgressIndicator loadingIndicator, Guideline guideline,
        AppCompatImageView iconOne, AppCompatImageView iconTwo, AppCompatImageView iconThree,
        AppCompatImageView iconFour, AppCompatImageView iconFive, ShapeableImageView thumbnail,
        LinearProgressIndicator progressBar, PlayerView playerView, CardHeaderBinding includedHeader,
        OutfitRegularTextView titleText, OutfitRegularTextView subtitleText,
        OutfitRegularTextView durationText, OutfitRegularTextView timeText,
        OutfitSemiBoldTextView actionText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.loadingIndicator = loadingIndicator;
        this.guideline = guideline;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.thumbnail = thumbnail;
        this.progressBar = progressBar;
        this.playerView = playerView;
        this.includedHeader = includedHeader;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.timeText = timeText;
        this.actionText = actionText;
        this.divider = divider;
    }
}
