/*
 * Binding for a square video tile with a thumbnail, play and menu icons, a title and two plain
 * views, positioned against a guideline. Callers obtain it through inflate, which loads the item
 * layout and wraps it, and then set the fields directly since no variables are declared.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class SquareVideoItemBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final Guideline guideline;

  public final AppCompatImageView playIcon;

  public final ShapeableImageView thumbnail;

  public final AppCompatImageView menuIcon;

  public final OutfitSemiBoldTextView titleText;

  public final View divider;

  public final View overlay;

  /**
   * playIcon and menuIcon share a type, as do divider and overlay, so a swapped argument compiles
   * but binds the wrong view.
   */
  protected SquareVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, Guideline guideline, AppCompatImageView playIcon,
      ShapeableImageView thumbnail, AppCompatImageView menuIcon, OutfitSemiBoldTextView titleText,
      View divider, View overlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.guideline = guideline;
    this.playIcon = playIcon;
    this.thumbnail = thumbnail;
    this.menuIcon = menuIcon;
    this.titleText = titleText;
    this.divider = divider;
    this.overlay = overlay;
  }

  @NonNull
  public static SquareVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SquareVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the square video item layout. Passing the list as root with attachToRoot false
    // gives the tile its layout parameters without attaching it early.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_square_videos, root, attachToRoot, component);
  }
}
