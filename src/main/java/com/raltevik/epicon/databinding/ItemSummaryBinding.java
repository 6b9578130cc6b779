/*
 * Gives typed access to a summary item's icon, semi-bold title, regular detail text and divider,
 * and inflates that item layout through the data binding runtime. The convenience inflate takes
 * the default binding component and delegates to the overload that takes one explicitly.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public abstract class ItemSummaryBinding extends ViewDataBinding {

  public final AppCompatImageView iconImage;

  public final OutfitSemiBoldTextView titleText;

  public final OutfitRegularTextView detailText;

  public final View divider;

  /**
   * Hands the root and local field count to the base binding, then stores the four views, which a
   * subclass supplies.
   */
  protected ItemSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconImage, OutfitSemiBoldTextView titleText,
      OutfitRegularTextView detailText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.detailText = detailText;
    this.divider = divider;
  }

  public static ItemSummaryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component on the caller's behalf.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSummaryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // With attachToRoot false, root only provides layout params and the view is left for the
    // caller to add.
    return inflateInternal(inflater, R.layout.item_summary, root, attachToRoot, bindingComponent);
  }
}
