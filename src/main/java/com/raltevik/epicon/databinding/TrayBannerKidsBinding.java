/*
 * Gives typed access to the views of the tray_banner_kids layout: a root ConstraintLayout, a
 * guideline, two image views and a RecyclerView named bannerList. inflate inflates the layout with
 * the default or a supplied component and returns the binding, whose protected constructor stores
 * each view in a final field. No bindable variables exist, so the binding carries no state beyond
 * these references.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;

public abstract class TrayBannerKidsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final RecyclerView bannerList;

  @NonNull
  public final AppCompatImageView imageView2;

  protected TrayBannerKidsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, Guideline guideline, AppCompatImageView imageView1,
      RecyclerView bannerList, AppCompatImageView imageView2) {
    // imageView1 and imageView2 share a type, so the argument order alone decides which one each
    // field receives.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.guideline = guideline;
    this.imageView1 = imageView1;
    this.bannerList = bannerList;
    this.imageView2 = imageView2;
  }

  @NonNull
  public static TrayBannerKidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static TrayBannerKidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The new view is added to root only when attachToRoot is true and root is non-null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.tray_banner_kids, root, attachToRoot, component);
  }
}
