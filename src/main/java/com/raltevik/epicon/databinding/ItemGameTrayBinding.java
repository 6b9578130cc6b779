/*
 * Holds the views of a game tray item and inflates the item_game_tray layout into a binding of
 * this type. The three-argument inflate fills in the default binding component and hands off to
 * the four-argument one, which calls the library's inflateInternal with the layout id.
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

public abstract class ItemGameTrayBinding extends ViewDataBinding {
  /**
   * This root field is the item's ConstraintLayout, not the parent ViewGroup that the inflate
   * methods also call root.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView thumbnail;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final OutfitSemiBoldTextView titleText;

  @NonNull
  public final View divider;

  protected ItemGameTrayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ShapeableImageView thumbnail, AppCompatImageView icon,
      OutfitSemiBoldTextView titleText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.thumbnail = thumbnail;
    this.icon = icon;
    this.titleText = titleText;
    this.divider = divider;
  }

  /**
   * Pass a parent so the layout params resolve against it. With attachToRoot true, the new view is
   * also added to that parent.
   */
  @NonNull
  public static ItemGameTrayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameTrayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGameTrayBinding>inflateInternal(inflater, R.layout.item_game_tray, root, attachToRoot, component);
  }
}
