/*
 * Binding for a banner tray holding a RecyclerView of banners and a circle page indicator inside a
 * ConstraintLayout. inflate loads the tray layout and returns the binding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;

import me.relex.circleindicator.CircleIndicator2;

public abstract class TrayBannerBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  /**
   * CircleIndicator2 is the variant of the indicator that attaches to a RecyclerView with a snap
   * helper, which fits bannerList.
   */
  public final CircleIndicator2 pageIndicator;

  public final RecyclerView bannerList;

  protected TrayBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, CircleIndicator2 pageIndicator, RecyclerView bannerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.pageIndicator = pageIndicator;
    this.bannerList = bannerList;
  }

  @NonNull
  public static TrayBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrayBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the tray banner layout. A non-null root with attachToRoot false supplies layout
    // parameters without attaching the view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.tray_banner, root, attachToRoot, component);
  }
}
