/*
 * Gives typed access to a card container and a speed text in a quality or speed item layout, and
 * inflates that layout through the data binding runtime. A subclass supplies the two views through
 * the protected constructor.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

public abstract class ItemQualitySpeedBinding extends ViewDataBinding {

  public final CardView cardContainer;

  public final OutfitRegularTextView speedText;

  /**
   * Passes the root and local field count up, then stores the card and its text.
   */
  protected ItemQualitySpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardContainer, OutfitRegularTextView speedText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContainer = cardContainer;
    this.speedText = speedText;
  }

  public static ItemQualitySpeedBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's current default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQualitySpeedBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // With attachToRoot false, root is used only for layout params and the returned root stays
    // detached.
    return inflateInternal(inflater, R.layout.item_quality_speed, root, attachToRoot, bindingComponent);
  }
}
