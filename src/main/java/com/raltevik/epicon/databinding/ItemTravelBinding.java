/*
 * Holds typed references to an item with a root ConstraintLayout, two image views, a
 * ShapeImageView and a semi-bold text view. The inflate methods build it from
 * R.layout.item_travel, and the constructor keeps each view in a final field.
 */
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
import com.raltevik.epicon.utils.customview.imageView.ShapeImageView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public abstract class ItemTravelBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView imageViewOne;

  @NonNull
  public final ShapeImageView shapeImage;

  @NonNull
  public final AppCompatImageView imageViewTwo;

  @NonNull
  public final OutfitSemiBoldTextView semiBoldText;

  /**
   * Both AppCompatImageView parameters share a type, so their order alone decides which lands in
   * imageViewOne and which in imageViewTwo.
   */
  protected ItemTravelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatImageView imageViewOne, ShapeImageView shapeImage,
      AppCompatImageView imageViewTwo, OutfitSemiBoldTextView semiBoldText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageViewOne = imageViewOne;
    this.shapeImage = shapeImage;
    this.imageViewTwo = imageViewTwo;
    this.semiBoldText = semiBoldText;
  }

  @NonNull
  public static ItemTravelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTravelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the view is returned unattached, and root (if given) only supplies
    // layout parameters.
    return ViewDataBinding.<ItemTravelBinding>inflateInternal(inflater, R.layout.item_travel, root, attachToRoot, component);
  }
}
