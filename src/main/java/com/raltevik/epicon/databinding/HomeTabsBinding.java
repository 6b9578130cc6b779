/*
 * Keeps typed references to the views of a layout built around a TabLayout: a media route button,
 * two semibold buttons, a content ConstraintLayout, two icons, a RecyclerView and a divider.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.google.android.material.tabs.TabLayout;

public abstract class HomeTabsBinding extends ViewDataBinding {
  @NonNull
  public final MediaRouteButton routeButton;

  @NonNull
  public final OutfitSemiBoldButton leftButton;

  @NonNull
  public final OutfitSemiBoldButton rightButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView icon1;

  @NonNull
  public final AppCompatImageView icon2;

  @NonNull
  public final RecyclerView tabRecyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View divider;

  /**
   * Only subclasses can call this constructor. It forwards the binding component, root and local
   * field count to ViewDataBinding, then stores the nine views in declaration order. Arguments of
   * the same type, such as leftButton and rightButton or icon1 and icon2, can be swapped without a
   * compile error.
   */
  protected HomeTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MediaRouteButton routeButton, OutfitSemiBoldButton leftButton,
      OutfitSemiBoldButton rightButton, ConstraintLayout contentLayout, AppCompatImageView icon1,
      AppCompatImageView icon2, RecyclerView tabRecyclerView, TabLayout tabLayout, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.routeButton = routeButton;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.contentLayout = contentLayout;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.tabRecyclerView = tabRecyclerView;
    this.tabLayout = tabLayout;
    this.divider = divider;
  }
}
