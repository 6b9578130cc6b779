/*
 * Holds the views of a podcast tray item: the root layout, a shaped image, play and share icons,
 * two semi-bold text views and a divider. It also inflates R.layout.tray_podcast into this
 * binding. The three-argument inflate supplies the default binding component and forwards to the
 * four-argument overload, which calls ViewDataBinding.inflateInternal.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class TrayPodcastBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ShapeableImageView podcastImage;
    public final AppCompatImageView playIcon;
    public final AppCompatImageView shareIcon;
    public final OutfitSemiBoldTextView titleText;
    public final OutfitSemiBoldTextView subtitleText;
    public final View divider;

    /**
     * playIcon and shareIcon share a type, as do titleText and subtitleText. Swapping either pair
     * in a subclass call compiles but wires the wrong view.
     */
    protected TrayPodcastBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, ShapeableImageView podcastImage, AppCompatImageView playIcon,
        AppCompatImageView shareIcon, OutfitSemiBoldTextView titleText,
        OutfitSemiBoldTextView subtitleText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.podcastImage = podcastImage;
        this.playIcon = playIcon;
        this.shareIcon = shareIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    public static TrayPodcastBinding inflate(final LayoutInflater inflater,
        final ViewGroup root, final boolean attachToRoot) {
        // Passes root and attachToRoot through unchanged and adds only the default component from
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TrayPodcastBinding inflate(final LayoutInflater inflater,
        final ViewGroup root, final boolean attachToRoot,
        final Object component) {
        // The returned binding is typed as TrayPodcastBinding, so the binding class behind
        // R.layout.tray_podcast must be this type or a subclass.
        return ViewDataBinding.inflateInternal(inflater, R.layout.tray_podcast, root, attachToRoot, component);
    }
}
