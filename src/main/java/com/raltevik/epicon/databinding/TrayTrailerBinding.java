/*
 * Declares a trailer tray binding with a title, an image, a page indicator and a
 * VideoPlayerRecyclerView under a ConstraintLayout root. It also offers static inflate methods for
 * R.layout.tray_trailer. Subclasses hand the views to the constructor, which stores them in public
 * final fields. The three-argument inflate forwards to the four-argument one with the default
 * component.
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
import com.raltevik.epicon.utils.VideoPlayerRecyclerView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

import me.relex.circleindicator.CircleIndicator2;

public abstract class TrayTrailerBinding extends ViewDataBinding {
  @NonNull
  public final CircleIndicator2 indicator;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Typed as the app's VideoPlayerRecyclerView, so the layout's view at this slot must be that
   * class.
   */
  @NonNull
  public final VideoPlayerRecyclerView videoRecyclerView;

  @NonNull
  public final OutfitSemiBoldTextView titleView;

  @NonNull
  public final ConstraintLayout rootLayout;

  protected TrayTrailerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, CircleIndicator2 indicator, AppCompatImageView imageView,
      VideoPlayerRecyclerView videoRecyclerView, OutfitSemiBoldTextView titleView) {
    // Zero or more local fields are passed straight through to ViewDataBinding's observable
    // tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.indicator = indicator;
    this.imageView = imageView;
    this.videoRecyclerView = videoRecyclerView;
    this.titleView = titleView;
  }

  @NonNull
  public static TrayTrailerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrayTrailerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.tray_trailer and returns the binding that data binding
    // maps to it; the cast is unchecked, so that binding must be a subclass of this class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.tray_trailer, root, attachToParent, component);
  }
}
