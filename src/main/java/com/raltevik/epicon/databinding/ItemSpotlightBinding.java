/*
 * Holds typed references to an item layout: one guideline, three image views, a shapeable image, a
 * regular and a bold text view, and a plain View. The static inflate methods build it from
 * R.layout.item_spotlight. The constructor keeps each view in a final field that never changes.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemSpotlightBinding extends ViewDataBinding {
  /**
   * A single guideline that other views in the layout are constrained against; it draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView imageViewOne;

  @NonNull
  public final ShapeableImageView shapeImage;

  @NonNull
  public final AppCompatImageView imageViewTwo;

  @NonNull
  public final AppCompatImageView imageViewThree;

  @NonNull
  public final OutfitRegularTextView regularText;

  @NonNull
  public final OutfitBoldTextView boldText;

  @NonNull
  public final View view;

  /**
   * Three AppCompatImageView parameters share a type, so swapping them compiles but binds the
   * wrong views.
   */
  protected ItemSpotlightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, AppCompatImageView imageViewOne, ShapeableImageView shapeImage,
      AppCompatImageView imageViewTwo, AppCompatImageView imageViewThree,
      OutfitRegularTextView regularText, OutfitBoldTextView boldText, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.imageViewOne = imageViewOne;
    this.shapeImage = shapeImage;
    this.imageViewTwo = imageViewTwo;
    this.imageViewThree = imageViewThree;
    this.regularText = regularText;
    this.boldText = boldText;
    this.view = view;
  }

  @NonNull
  public static ItemSpotlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSpotlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_spotlight through DataBindingUtil and casts the resulting binding to
    // this type.
    return ViewDataBinding.<ItemSpotlightBinding>inflateInternal(inflater, R.layout.item_spotlight, root, attachToRoot, component);
  }
}
