/*
 * Holds the two views of tray_special_banner as final fields and inflates that layout into a
 * binding. Because the class is abstract, inflateInternal returns a concrete subclass that fills
 * the fields through the protected constructor.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of R.layout.tray_special_banner: the root and the one banner image.
 */
public abstract class TraySpecialBannerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeableImageView bannerImage;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected TraySpecialBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ShapeableImageView bannerImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.bannerImage = bannerImage;
  }

  @NonNull
  public static TraySpecialBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TraySpecialBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.tray_special_banner and returns its binding; with attachToRoot false, root
    // only supplies layout params.
    return ViewDataBinding.<TraySpecialBannerBinding>inflateInternal(inflater, R.layout.tray_special_banner, root, attachToRoot, component);
  }
}
