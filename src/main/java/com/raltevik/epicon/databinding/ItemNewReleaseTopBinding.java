/*
 * Holds the views of a new-release item and inflates the item_new_release_top layout into a
 * binding of this type. The three-argument inflate supplies the default binding component and
 * delegates to the four-argument one, which calls inflateInternal with the layout id.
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

public abstract class ItemNewReleaseTopBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ShapeableImageView thumbnail;

  /**
   * Shares the AppCompatImageView type with icon, so the constructor order of those two arguments
   * decides which is which.
   */
  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final OutfitSemiBoldTextView titleText;

  @NonNull
  public final View divider;

  protected ItemNewReleaseTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, AppCompatImageView icon, ShapeableImageView thumbnail,
      AppCompatImageView badgeIcon, OutfitSemiBoldTextView titleText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.icon = icon;
    this.thumbnail = thumbnail;
    this.badgeIcon = badgeIcon;
    this.titleText = titleText;
    this.divider = divider;
  }

  /**
   * The root parameter is the parent ViewGroup, not the root field. It may be null when
   * attachToRoot is false.
   */
  @NonNull
  public static ItemNewReleaseTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. The three-argument overload is the entry point that needs no component.
   */
  @NonNull
  @Deprecated
  public static ItemNewReleaseTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNewReleaseTopBinding>inflateInternal(inflater, R.layout.item_new_release_top, root, attachToRoot, component);
  }
}
