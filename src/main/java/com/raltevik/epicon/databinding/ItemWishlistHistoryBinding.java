/*
 * Holds a thumbnail, a progress bar and a title for one item and inflates item_wishlist_history
 * into a binding of this type. The three-argument inflate supplies the default component and
 * delegates to the four-argument one, which calls inflateInternal.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemWishlistHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView thumbnail;

  /**
   * A standard ProgressBar; its range and current value are left to whoever uses this binding.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final OutfitMediumTextView titleText;

  protected ItemWishlistHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView thumbnail, ProgressBar progressBar, OutfitMediumTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.progressBar = progressBar;
    this.titleText = titleText;
  }

  /**
   * With attachToRoot false, the parent only supplies layout params and the caller attaches the
   * view.
   */
  @NonNull
  public static ItemWishlistHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload. A null component is passed on to inflateInternal unchanged.
   */
  @NonNull
  @Deprecated
  public static ItemWishlistHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWishlistHistoryBinding>inflateInternal(inflater, R.layout.item_wishlist_history, root, attachToRoot, component);
  }
}
