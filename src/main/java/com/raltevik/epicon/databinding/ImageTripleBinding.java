/*
 * Keeps three shapeable image views of one layout as final public fields, set once by a subclass
 * through the protected constructor.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ImageTripleBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView imageFirst;

  @NonNull
  public final ShapeableImageView imageSecond;

  @NonNull
  public final ShapeableImageView imageThird;

  /**
   * All three arguments share a type, so their order alone decides which field gets which view.
   */
  protected ImageTripleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView imageFirst, ShapeableImageView imageSecond, ShapeableImageView imageThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
  }
}
