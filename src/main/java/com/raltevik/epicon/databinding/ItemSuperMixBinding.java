/*
 * Holds the poster, icon and two text views of the item_super_mix layout and inflates that layout
 * through static factories. The short inflate adds the default component before the long one calls
 * ViewDataBinding.inflateInternal, which returns the binding.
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

public abstract class ItemSuperMixBinding extends ViewDataBinding {

  @NonNull
  public final ShapeableImageView poster;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final OutfitMediumTextView title;

  @NonNull
  public final OutfitMediumTextView subtitle;

  /**
   * title and subtitle are both OutfitMediumTextView, so a swapped pair still compiles.
   */
  protected ItemSuperMixBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView poster, AppCompatImageView icon, OutfitMediumTextView title,
      OutfitMediumTextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.poster = poster;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
  }

  @NonNull
  public static ItemSuperMixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root must be non-null when attachToRoot is true, since the new view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSuperMixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_super_mix and returns the binding for the new view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_super_mix, root, attachToRoot, component);
  }
}
