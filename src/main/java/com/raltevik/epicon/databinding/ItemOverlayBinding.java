/*
 * Holds the eight views of an overlay item, which a subclass passes in through the protected
 * constructor; with no factory methods, instances come only from a subclass.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemOverlayBinding extends ViewDataBinding {

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final View divider;

  @NonNull
  public final ShapeableImageView poster;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final OutfitRegularTextView subtitle;

  @NonNull
  public final OutfitBoldTextView title;

  /**
   * divider is taken last though declared third, and image, badge and icon share one type; either
   * slip still compiles, so callers must keep this order.
   */
  protected ItemOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, AppCompatImageView image, ShapeableImageView poster,
      AppCompatImageView badge, AppCompatImageView icon, OutfitRegularTextView subtitle,
      OutfitBoldTextView title, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.image = image;
    this.divider = divider;
    this.poster = poster;
    this.badge = badge;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

}
