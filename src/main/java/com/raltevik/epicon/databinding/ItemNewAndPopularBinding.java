/*
 * Gives typed access to the views of a new-and-popular list item: a poster image, a guideline, a
 * shaped card image, an icon, a title, a subtitle and a divider. It inflates that item layout
 * through the data binding runtime. The two inflate overloads differ only in how the binding
 * component is chosen; both take a parent and an attach flag.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemNewAndPopularBinding extends ViewDataBinding {

  public final AppCompatImageView posterImage;

  public final Guideline guideline;

  public final ShapeableImageView cardImage;

  public final ImageView iconImage;

  public final OutfitMediumTextView titleText;

  public final OutfitBoldTextView subtitleText;

  public final View divider;

  /**
   * Passes the root and local field count to the base binding, then stores the seven views in
   * declaration order; a subclass supplies them.
   */
  protected ItemNewAndPopularBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView posterImage, Guideline guideline, ShapeableImageView cardImage,
      ImageView iconImage, OutfitMediumTextView titleText, OutfitBoldTextView subtitleText,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.posterImage = posterImage;
    this.guideline = guideline;
    this.cardImage = cardImage;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  public static ItemNewAndPopularBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's current default component so callers pass only the parent and
    // attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewAndPopularBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // When attachToRoot is false, root only supplies layout params and the caller adds the view;
    // when it is true, the view is added to root during inflation.
    return inflateInternal(inflater, R.layout.item_new_and_popular, root, attachToRoot, bindingComponent);
  }
}
