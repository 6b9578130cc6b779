/*
 * Holds the views of a video screen: an ExoVideoView, a back ImageButton, a play icon, a poster
 * image, a controls LinearLayout, title, subtitle and countdown texts, and a root LinearLayout. A
 * concrete subclass supplies them through the protected constructor, which only stores them.
 * Nothing here starts playback or shows or hides the poster or the controls.
 */
package com.raltevik.epicon.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.ui.exoplayer.ui.ExoVideoView;
import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class VideoPlayerBinding3 extends ViewDataBinding {

    public final LinearLayout rootLayout;

    public final ImageButton backButton;

    public final LinearLayout controlsLayout;

    public final ExoVideoView videoView;

    public final AppCompatImageView playIcon;

    public final ShapeableImageView posterImage;

    public final OutfitSemiBoldTextView countdownText;

    public final OutfitBoldTextView titleText;

    public final OutfitSemiBoldTextView subtitleText;

    /**
     * The parameter order differs from the field order. subtitleText and countdownText share a
     * type, so passing them the wrong way round still compiles. Subclasses must follow this
     * parameter list exactly.
     */
    protected VideoPlayerBinding3(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout rootLayout, ImageButton backButton, AppCompatImageView playIcon,
        ShapeableImageView posterImage, LinearLayout controlsLayout, OutfitBoldTextView titleText,
        OutfitSemiBoldTextView subtitleText, OutfitSemiBoldTextView countdownText,
        ExoVideoView videoView) {
        // rootLayout and controlsLayout are both LinearLayout, passed as the first and fifth view
        // parameters, so exchanging them also compiles without error.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.playIcon = playIcon;
        this.posterImage = posterImage;
        this.controlsLayout = controlsLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countdownText = countdownText;
        this.videoView = videoView;
    }
}
