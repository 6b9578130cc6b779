/*
 * Abstract data binding holder for a card that combines a media3 PlayerView with a thumbnail, a
 * title and subtitle, two icons and an overlay view. It has no inflate method. A concrete subclass
 * passes in the ten views it resolved, and the constructor stores them as public final fields for
 * callers.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class PlayerCardBinding2 extends ViewDataBinding
{

    public final AppCompatImageView iconImage;

    /**
     * A ConstraintLayout Group, so setting its visibility shows or hides every view it references
     * at once.
     */
    public final Group controlsGroup;

    /**
     * A Guideline only positions other views in the layout and draws nothing itself.
     */
    public final Guideline guideline;

    public final ShapeableImageView thumbnailImage;

    public final AppCompatImageView actionImage;

    public final MaterialCardView cardView;

    public final PlayerView playerView;

    public final OutfitSemiBoldTextView titleText;

    public final OutfitSemiBoldTextView subtitleText;

    public final View overlayView;

    /**
     * Parameter order must match the subclass call. Swapping two views of the same type, such as
     * titleText and subtitleText, still compiles but binds the wrong view.
     */
    protected PlayerCardBinding2(Object bindingComponent, View view, int localFieldCount, AppCompatImageView iconImage, Group controlsGroup, Guideline guideline, ShapeableImageView thumbnailImage, AppCompatImageView actionImage, MaterialCardView cardView, PlayerView playerView, OutfitSemiBoldTextView titleText, OutfitSemiBoldTextView subtitleText, View overlayView)
    {
        super(bindingComponent, view, localFieldCount);
        this.iconImage = iconImage;
        this.controlsGroup = controlsGroup;
        this.guideline = guideline;
        this.thumbnailImage = thumbnailImage;
        this.actionImage = actionImage;
        this.cardView = cardView;
        this.playerView = playerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.overlayView = overlayView;
    }
}
