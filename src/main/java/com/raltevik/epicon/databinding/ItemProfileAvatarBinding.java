/*
 * Wraps the item_profile_avatar layout, whose single referenced view is a ShapeableImageView.
 * inflate produces the binding and the constructor stores that view in a final field.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemProfileAvatarBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView avatar;

  protected ItemProfileAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView avatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
  }

  @NonNull
  public static ItemProfileAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemProfileAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the default component from the three-argument overload unless a caller passes another
    // one here.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_profile_avatar, root, attachToRoot, component);
  }
}
