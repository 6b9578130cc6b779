/*
 * Stores three views handed in by a subclass as final public fields.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.imageView.ShapeImageView;

/**
 * Holds the rootLayout and two ShapeImageView views. There is no inflate factory here.
 */
public abstract class ItemShapeImagesBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeImageView firstImage;

  @NonNull
  public final ShapeImageView secondImage;

  /**
   * firstImage and secondImage share a type, so swapping them still compiles.
   */
  protected ItemShapeImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ShapeImageView firstImage, ShapeImageView secondImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }
}
