/*
 * Gives typed access to the views of the item_standard_horizontal layout: a guideline, four image
 * views, two text views and a divider, all held in final fields. inflate inflates the layout with
 * the default or a supplied component and returns the binding, whose protected constructor
 * receives the views in a fixed order. No bindable variables are declared, so the object carries
 * no state beyond these references.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemStandardHorizontalBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivWishlist;

  @NonNull
  public final ShapeableImageView ivThumbnail;

  @NonNull
  public final AppCompatImageView infoView;

  @NonNull
  public final AppCompatImageView freeBadge;

  @NonNull
  public final OutfitRegularTextView tvDetails;

  @NonNull
  public final OutfitBoldTextView tvTitle;

  @NonNull
  public final View divider;

  protected ItemStandardHorizontalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideline, AppCompatImageView ivWishlist,
      ShapeableImageView ivThumbnail, AppCompatImageView infoView, AppCompatImageView freeBadge,
      OutfitRegularTextView tvDetails, OutfitBoldTextView tvTitle, View divider) {
    // Arguments must come in the declared order, because same-typed views such as ivWishlist,
    // infoView and freeBadge would otherwise land in the wrong fields without any type error.
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.ivWishlist = ivWishlist;
    this.ivThumbnail = ivThumbnail;
    this.infoView = infoView;
    this.freeBadge = freeBadge;
    this.tvDetails = tvDetails;
    this.tvTitle = tvTitle;
    this.divider = divider;
  }

  @NonNull
  public static ItemStandardHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil, so this overload is the usual entry point.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemStandardHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root; false or a null root leaves the caller to
    // attach it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_standard_horizontal, root, attachToRoot, component);
  }
}
