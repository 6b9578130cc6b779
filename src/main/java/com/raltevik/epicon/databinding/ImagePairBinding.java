package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImagePairBinding extends ViewDataBinding {
  /**
   * Despite its cl prefix this is an image view; the ConstraintLayout is constraintLayout.
   */
  public final AppCompatImageView clImageItemLayout;

  public final ConstraintLayout constraintLayout;

  public final AppCompatImageView imgBg;

  /**
   * constraintLayout comes first here, ahead of clImageItemLayout.
   */
  protected ImagePairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, AppCompatImageView clImageItemLayout,
      AppCompatImageView imgBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.clImageItemLayout = clImageItemLayout;
    this.imgBg = imgBg;
  }
}
