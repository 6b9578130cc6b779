/*
 * Binds one list row layout with a cover image, an icon, an arrow, a semibold title, and three
 * plain Views used as top and bottom dividers and a spacer. The static inflate methods inflate
 * item_standard_search_other_result and cast the result to this type. Its fields match
 * TrayStandardBinding's names and types one to one, but the two classes are unrelated types, and
 * neither can be cast to the other.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemSearchOtherResultBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final OutfitSemiBoldTextView title;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View spacer;

  /**
   * dividerTop, dividerBottom and spacer are all plain Views and arrive next to each other, so the
   * argument order must match the field order exactly.
   */
  protected ItemSearchOtherResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ShapeableImageView cover, AppCompatImageView icon,
      AppCompatImageView arrow, OutfitSemiBoldTextView title, View dividerTop, View dividerBottom,
      View spacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = root;
    this.cover = cover;
    this.icon = icon;
    this.arrow = arrow;
    this.title = title;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.spacer = spacer;
  }

  @NonNull
  public static ItemSearchOtherResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchOtherResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Casts whatever binding inflateInternal builds for that layout. A mismatch fails at runtime
    // with ClassCastException, not at compile time.
    return (ItemSearchOtherResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_standard_search_other_result, root, attachToRoot, component);
  }
}
