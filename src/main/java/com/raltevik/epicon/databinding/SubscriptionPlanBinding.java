/*
 * Abstract holder for a screen with a cast button, two action buttons, close and info icons, a
 * list and a divider inside a ConstraintLayout container. A subclass passes the views to the
 * constructor, and the class adds no variables or inflate method.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;

public abstract class SubscriptionPlanBinding extends ViewDataBinding {
  public final MediaRouteButton castButton;

  public final OutfitSemiBoldButton primaryButton;

  public final OutfitSemiBoldButton secondaryButton;

  public final ConstraintLayout container;

  public final AppCompatImageView closeIcon;

  public final AppCompatImageView infoIcon;

  public final RecyclerView itemList;

  public final View divider;

  /**
   * primaryButton and secondaryButton share a type, as do closeIcon and infoIcon, so argument
   * order is the only thing keeping each field on its view.
   */
  protected SubscriptionPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MediaRouteButton castButton, OutfitSemiBoldButton primaryButton,
      OutfitSemiBoldButton secondaryButton, ConstraintLayout container, AppCompatImageView closeIcon,
      AppCompatImageView infoIcon, RecyclerView itemList, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.castButton = castButton;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.container = container;
    this.closeIcon = closeIcon;
    this.infoIcon = infoIcon;
    this.itemList = itemList;
    this.divider = divider;
  }
}
