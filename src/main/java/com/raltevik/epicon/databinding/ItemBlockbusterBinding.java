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
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for the item_blockbuster layout. root, poster and icon are all non-null and fixed once
 * the binding is built.
 */
public abstract class ItemBlockbusterBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView poster;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Arguments are stored as given, so callers must pass views in this order: root, poster, icon.
   */
  protected ItemBlockbusterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ShapeableImageView poster, AppCompatImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.poster = poster;
    this.icon = icon;
  }

  /**
   * Uses DataBindingUtil's default component and delegates to the four-argument overload.
   */
  @NonNull
  public static ItemBlockbusterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated view is added to root, so root must then be non-null.
   */
  @NonNull
  @Deprecated
  public static ItemBlockbusterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_blockbuster, root, attachToRoot, component);
  }
}
