package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImagePairBinding extends ViewDataBinding {
  /**
   * Despite its cl prefix this is an image view; the ConstraintLayout is containerLayout.
   */
  public final AppCompatImageView leftImage;

  public final ConstraintLayout containerLayout;

  public final AppCompatImageView imgBg;

  /**
   * containerLayout comes first here, ahead of leftImage.
   */
  protected ImagePairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerLayout, AppCompatImageView leftImage,
      AppCompatImageView imgBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.leftImage = leftImage;
    this.imgBg = imgBg;
  }
}
