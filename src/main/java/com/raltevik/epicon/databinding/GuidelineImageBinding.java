/*
 * Abstract binding exposing a ConstraintLayout Guideline and an image view as final fields set
 * once in the protected constructor; it offers no inflate method, so instances come from a
 * subclass.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class GuidelineImageBinding extends ViewDataBinding {
  public final Guideline guideline;

  public final AppCompatImageView imageView;

  protected GuidelineImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, AppCompatImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.imageView = imageView;
  }
}
