/*
 * Holds typed references to the views of a podcast episode row. These are a cover, title, details
 * and description texts, wishlist, download, info and share icons, and a download progress
 * indicator. Static factories inflate the item_podcast_episodes layout through the data binding
 * library. The abstract setVisibleFlag leaves handling of the visibleFlag value to a concrete
 * subclass.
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
import com.raltevik.epicon.utils.circularprogress.CircularProgressIndicator;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class PodcastEpisodeItemBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final AppCompatImageView ivWishlist;
    public final ShapeableImageView ivCover;
    public final AppCompatImageView ivDownload;
    public final AppCompatImageView btnInfo;
    public final AppCompatImageView btnShare;
    /**
     * This is the project's own indicator class from utils.circularprogress, not the Material
     * indicator held by ProgressIndicatorBinding.
     */
    public final CircularProgressIndicator downloadProgress;
    public final OutfitRegularTextView tvDescription;
    public final OutfitRegularTextView tvDetails;
    public final OutfitMediumTextView tvTitle;
    /**
     * Boxed, so null is a possible value distinct from false.
     */
    protected Boolean visibleFlag;

    protected PodcastEpisodeItemBinding(Object obj, View view, int i,
                                        ConstraintLayout constraintLayout,
                                        AppCompatImageView appCompatImageView,
                                        ShapeableImageView shapeableImageView,
                                        AppCompatImageView appCompatImageView2,
                                        AppCompatImageView appCompatImageView3,
                                        AppCompatImageView appCompatImageView4,
                                        CircularProgressIndicator circularProgressIndicator,
                                        OutfitRegularTextView outfitRegularTextView,
                                        OutfitRegularTextView outfitRegularTextView2,
                                        OutfitMediumTextView outfitMediumTextView) {
        // The superclass takes the binding component, root view and local field count. The ten
        // views follow in the same order the fields are declared.
        super(obj, view, i);
        this.rootLayout = constraintLayout;
        this.ivWishlist = appCompatImageView;
        this.ivCover = shapeableImageView;
        this.ivDownload = appCompatImageView2;
        this.btnInfo = appCompatImageView3;
        this.btnShare = appCompatImageView4;
        this.downloadProgress = circularProgressIndicator;
        this.tvDescription = outfitRegularTextView;
        this.tvDetails = outfitRegularTextView2;
        this.tvTitle = outfitMediumTextView;
    }

    public static PodcastEpisodeItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Uses the default binding component and forwards the boolean as the attach-to-parent
        // flag.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PodcastEpisodeItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // Builds the binding for R.layout.item_podcast_episodes and casts it to this type.
        return (PodcastEpisodeItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_podcast_episodes, viewGroup, z, obj);
    }

    /**
     * Setter for the flag, with its body left to a subclass.
     */
    public abstract void setVisibleFlag(Boolean bool);
}
