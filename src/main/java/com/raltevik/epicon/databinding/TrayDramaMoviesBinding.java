/*
 * Holds typed references to an item with a root ConstraintLayout, a shapeable image, two image
 * views, a semi-bold text view and a plain View named newBackground. The static inflate methods
 * create it from R.layout.tray_drama_movies. The constructor stores each view in a final field
 * that is set once.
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
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class TrayDramaMoviesBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeableImageView shapeImage;

  @NonNull
  public final AppCompatImageView imageViewOne;

  @NonNull
  public final AppCompatImageView imageViewTwo;

  @NonNull
  public final OutfitSemiBoldTextView semiBoldText;

  /**
   * Typed as plain View, so only View methods such as visibility or background apply without a
   * cast.
   */
  @NonNull
  public final View newBackground;

  protected TrayDramaMoviesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ShapeableImageView shapeImage, AppCompatImageView imageViewOne,
      AppCompatImageView imageViewTwo, OutfitSemiBoldTextView semiBoldText, View newBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.shapeImage = shapeImage;
    this.imageViewOne = imageViewOne;
    this.imageViewTwo = imageViewTwo;
    this.semiBoldText = semiBoldText;
    this.newBackground = newBackground;
  }

  @NonNull
  public static TrayDramaMoviesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrayDramaMoviesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root, the view is inflated detached and without layout parameters from a parent,
    // as in LayoutInflater.
    return ViewDataBinding.<TrayDramaMoviesBinding>inflateInternal(inflater, R.layout.tray_drama_movies, root, attachToRoot, component);
  }
}
