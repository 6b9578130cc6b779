/*
 * Holds a thumbnail, an icon and a label for a recent-search item and inflates item_recent_search
 * into a binding of this type. The three-argument inflate supplies the default component and
 * delegates to the four-argument one, which calls inflateInternal.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemRecentSearchBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView thumbnail;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final OutfitMediumTextView labelText;

  protected ItemRecentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView thumbnail, AppCompatImageView icon, OutfitMediumTextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.icon = icon;
    this.labelText = labelText;
  }

  /**
   * root here is the parent ViewGroup. With attachToRoot true the inflated item is added to it, so
   * it must be non-null in that case.
   */
  @NonNull
  public static ItemRecentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML is inflated, and the type argument casts the returned binding
    // to this type.
    return ViewDataBinding.<ItemRecentSearchBinding>inflateInternal(inflater, R.layout.item_recent_search, root, attachToRoot, component);
  }
}
