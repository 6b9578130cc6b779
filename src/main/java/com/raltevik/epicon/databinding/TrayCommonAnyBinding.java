/*
 * Holds the views of a tray layout and inflates tray_common_any into a binding of this type. The
 * views are a root ConstraintLayout with a title, an icon, a list and a page indicator. The
 * three-argument inflate supplies the default component and delegates to the four-argument one,
 * which calls inflateInternal with the layout id.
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
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

import me.relex.circleindicator.CircleIndicator2;

public abstract class TrayCommonAnyBinding extends ViewDataBinding {
  /**
   * The tray's own root layout, distinct from the parent ViewGroup that the inflate methods also
   * name rootLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CircleIndicator2 pageIndicator;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final OutfitSemiBoldTextView titleText;

  /**
   * Arguments are matched by position. Each view here has a different type, so a swap fails to
   * compile.
   */
  protected TrayCommonAnyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, CircleIndicator2 pageIndicator, AppCompatImageView icon,
      RecyclerView recyclerView, OutfitSemiBoldTextView titleText) {
    // The superclass stores the component and root before the fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.pageIndicator = pageIndicator;
    this.icon = icon;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  /**
   * Uses the default component, which may be null. When rootLayout is null, the tray's layout params are
   * not resolved against a parent.
   */
  @NonNull
  public static TrayCommonAnyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup rootLayout, boolean attachToRoot) {
    return inflate(inflater, rootLayout, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes the component explicitly.
   */
  @NonNull
  @Deprecated
  public static TrayCommonAnyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup rootLayout, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tray is added to rootLayout, so rootLayout must be non-null in that case.
    return ViewDataBinding.<TrayCommonAnyBinding>inflateInternal(inflater, R.layout.tray_common_any, rootLayout, attachToRoot, component);
  }
}
