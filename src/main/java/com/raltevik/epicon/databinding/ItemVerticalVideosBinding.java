/*
 * Gives typed access to the views of the item_vertical_videos layout, including its root
 * ConstraintLayout, a guideline, two image views, a shapeable image, a title and two dividers.
 * inflate inflates the layout and returns the binding, whose protected constructor stores each
 * view in a final field. No bindable variables exist, so callers set content directly on these
 * views.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemVerticalVideosBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final ShapeableImageView shapeImage;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final OutfitSemiBoldTextView titleText;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  protected ItemVerticalVideosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, Guideline guideline, AppCompatImageView imageView1,
      ShapeableImageView shapeImage, AppCompatImageView imageView2,
      OutfitSemiBoldTextView titleText, View divider1, View divider2) {
    // Order matters: imageView1 and imageView2 share a type, as do divider1 and divider2, so
    // swapped arguments would still compile and bind the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.guideline = guideline;
    this.imageView1 = imageView1;
    this.shapeImage = shapeImage;
    this.imageView2 = imageView2;
    this.titleText = titleText;
    this.divider1 = divider1;
    this.divider2 = divider2;
  }

  @NonNull
  public static ItemVerticalVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemVerticalVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters when given; the new view is only added to it when
    // attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_vertical_videos, root, attachToRoot, component);
  }
}
