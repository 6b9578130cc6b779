/*
 * Binds one list item layout holding a ConstraintLayout root, a ShapeableImageView and an
 * ImageView. Its static inflate methods create the binding from the item_best_pick_channel layout.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemBestPickChannelBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeableImageView channelImage;

  @NonNull
  public final ImageView icon;

  /**
   * The root parameter is stored as rootLayout and is separate from _root, which goes only to
   * ViewDataBinding.
   */
  protected ItemBestPickChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ShapeableImageView channelImage, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = root;
    this.channelImage = channelImage;
    this.icon = icon;
  }

  @NonNull
  public static ItemBestPickChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBestPickChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the binding for the given layout. The cast throws ClassCastException
    // if the object it returns is not an ItemBestPickChannelBinding.
    return (ItemBestPickChannelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_best_pick_channel, root, attachToRoot, component);
  }
}
