/*
 * Binding for an item layout whose only named view is one ShapeableImageView. inflate loads the
 * layout and returns a binding with that image reachable as a field.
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

public abstract class DistroTvItemBinding extends ViewDataBinding {
  public final ShapeableImageView distroImage;

  protected DistroTvItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView distroImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.distroImage = distroImage;
  }

  @NonNull
  public static DistroTvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DistroTvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here decides which XML this binding wraps. The generic result of
    // inflateInternal is inferred as this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_distro_tv, root, attachToRoot, component);
  }
}
