/*
 * Binding for one plan item showing title, price, period, description and discount texts, arranged
 * with a barrier in a ConstraintLayout. Callers obtain it through inflate and fill the texts
 * directly, since the class declares no variables or expressions.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public abstract class UpgradePlansBinding2 extends ViewDataBinding {
  /**
   * A Barrier sits at the outer edge of the views it references, so views placed against it move
   * when those texts grow or shrink.
   */
  public final Barrier barrier;

  public final ConstraintLayout rootLayout;

  public final OutfitMediumTextView priceText;

  public final OutfitMediumTextView periodText;

  public final OutfitRegularTextView descriptionText;

  public final OutfitMediumTextView discountText;

  public final OutfitSemiBoldTextView titleText;

  /**
   * priceText, periodText and discountText are all OutfitMediumTextView, so argument order alone
   * decides which field gets which text view.
   */
  protected UpgradePlansBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ConstraintLayout rootLayout, OutfitMediumTextView priceText,
      OutfitMediumTextView periodText, OutfitRegularTextView descriptionText,
      OutfitMediumTextView discountText, OutfitSemiBoldTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.rootLayout = rootLayout;
    this.priceText = priceText;
    this.periodText = periodText;
    this.descriptionText = descriptionText;
    this.discountText = discountText;
    this.titleText = titleText;
  }

  @NonNull
  public static UpgradePlansBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpgradePlansBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the upgrade plans item layout. With a null root, the layout parameters declared on
    // the item's XML root are not applied.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_upgrade_plans, root, attachToRoot, component);
  }
}
