/*
 * Holds final references to the views of a profile header layout, arranged in a ConstraintLayout
 * with a Barrier. These are cover and avatar images, name and description text, play and shuffle
 * actions, wishlist, download and share icons, a list, a count label and a divider. A subclass
 * fills every field once through the protected constructor, and callers reach the views through
 * the public fields.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
  /**
   * The Barrier's position follows the views it references, so views constrained to it shift when
   * those views change size or visibility.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final AppCompatImageView ivWishlist;

  @NonNull
  public final AppCompatImageView btnDownload;

  @NonNull
  public final AppCompatImageView btnShare;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final OutfitRegularTextView descriptionText;

  @NonNull
  public final OutfitBoldTextView nameText;

  /**
   * btnPlay and btnShuffle are text views, not buttons, so click handling is set on them as on any
   * plain view.
   */
  @NonNull
  public final OutfitSemiBoldTextView btnPlay;

  @NonNull
  public final OutfitSemiBoldTextView btnShuffle;

  @NonNull
  public final View divider;

  @NonNull
  public final OutfitRegularTextView tvSupermixCount;

  /**
   * The order of arguments matters here. ivWishlist, btnDownload and btnShare share a type, as do
   * btnPlay and btnShuffle, so a swapped pair compiles but shows content in the wrong place.
   */
  protected ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ConstraintLayout layoutRoot, AppCompatImageView coverImage,
      ShapeableImageView avatarImage, AppCompatImageView ivWishlist, AppCompatImageView btnDownload,
      AppCompatImageView btnShare, RecyclerView recyclerView,
      OutfitRegularTextView descriptionText, OutfitBoldTextView nameText,
      OutfitSemiBoldTextView btnPlay, OutfitSemiBoldTextView btnShuffle, View divider,
      OutfitRegularTextView tvSupermixCount) {
    // The superclass receives the component, root and field count before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.layoutRoot = layoutRoot;
    this.coverImage = coverImage;
    this.avatarImage = avatarImage;
    this.ivWishlist = ivWishlist;
    this.btnDownload = btnDownload;
    this.btnShare = btnShare;
    this.recyclerView = recyclerView;
    this.descriptionText = descriptionText;
    this.nameText = nameText;
    this.btnPlay = btnPlay;
    this.btnShuffle = btnShuffle;
    this.divider = divider;
    this.tvSupermixCount = tvSupermixCount;
  }
}
