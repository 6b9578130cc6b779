/*
 * Holds the seven views of the item_new_release_bottom layout for a subclass that supplies them,
 * and offers static factories that inflate that layout into such a binding. The three-argument
 * inflate adds the default component and defers to the four-argument one, which hands the layout
 * ID, container and attach flag to ViewDataBinding.inflateInternal.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemNewReleaseBottomBinding extends ViewDataBinding {

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeableImageView poster;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final OutfitRegularTextView subtitle;

  @NonNull
  public final OutfitMediumTextView title;

  /**
   * divider comes last here though it is the second field; because any view fits a View parameter,
   * a misplaced argument there still compiles, so subclasses must keep this order.
   */
  protected ItemNewReleaseBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ConstraintLayout rootLayout, ShapeableImageView poster,
      AppCompatImageView icon, OutfitRegularTextView subtitle, OutfitMediumTextView title, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.divider = divider;
    this.rootLayout = rootLayout;
    this.poster = poster;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public static ItemNewReleaseBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup rootLayout, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, read at each call.
    return inflate(inflater, rootLayout, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the view is added to rootLayout, so rootLayout must be non-null in that case.
   */
  @NonNull
  @Deprecated
  public static ItemNewReleaseBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup rootLayout, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_new_release_bottom, adds it to rootLayout only when
    // attachToRoot is true, and returns the binding for the new view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_new_release_bottom, rootLayout, attachToRoot, component);
  }
}
