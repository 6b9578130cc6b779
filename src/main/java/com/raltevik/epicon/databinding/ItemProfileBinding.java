/*
 * Binds one list item layout with a ConstraintLayout root, a ShapeableImageView avatar, a name
 * text view and a divider. It is created from item_profile through the static inflate methods.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemProfileBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final OutfitRegularTextView name;

  @NonNull
  public final View divider;

  /**
   * Forwards the first three arguments to ViewDataBinding before storing the four views, so the
   * fields are still null while the superclass constructor runs.
   */
  protected ItemProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ShapeableImageView avatar, OutfitRegularTextView name, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = root;
    this.avatar = avatar;
    this.name = name;
    this.divider = divider;
  }

  @NonNull
  public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. The inflated view joins root only when
    // attachToRoot is true, and root may be null otherwise.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemProfileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_profile, root, attachToRoot, component);
  }
}
