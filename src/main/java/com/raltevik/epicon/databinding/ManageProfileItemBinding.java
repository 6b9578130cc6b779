/*
 * Binding for one item layout showing a framed avatar image and a name. Adapters obtain it through
 * inflate and then fill the fields directly, since the class defines no binding variables.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ManageProfileItemBinding extends ViewDataBinding {
  public final FrameLayout profileFrame;

  public final ShapeableImageView avatarImage;

  public final OutfitRegularTextView nameText;

  protected ManageProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout profileFrame, ShapeableImageView avatarImage, OutfitRegularTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileFrame = profileFrame;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
  }

  @NonNull
  public static ManageProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so both overloads end in the same
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ManageProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a non-null root with attachToRoot false keeps the root's layout parameters without
    // adding the view, which suits list items.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_manage_profile, root, attachToRoot, component);
  }
}
