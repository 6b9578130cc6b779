/*
 * Binds a tray item layout with a ConstraintLayout root, a cover image, an icon, an arrow, a
 * semibold title, and three plain Views used as dividers and a spacer. The static inflate methods
 * create it from tray_standard. Its fields have the same names and types as
 * ItemSearchOtherResultBinding's, yet each class extends ViewDataBinding directly, so code written
 * for one cannot take the other.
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
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class TrayStandardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final OutfitSemiBoldTextView title;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View spacer;

  /**
   * The rootLayout parameter shadows the field, so the assignment needs "this.". Without it the
   * parameter would be assigned to itself and the final field would stay unassigned, which is a
   * compile error.
   */
  protected TrayStandardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ShapeableImageView cover, AppCompatImageView icon,
      AppCompatImageView arrow, OutfitSemiBoldTextView title, View dividerTop, View dividerBottom,
      View spacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.cover = cover;
    this.icon = icon;
    this.arrow = arrow;
    this.title = title;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.spacer = spacer;
  }

  /**
   * Uses the default binding component. The inflated view is added to rootLayout only when attachToRoot
   * is true.
   */
  @NonNull
  public static TrayStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup rootLayout, boolean attachToRoot) {
    return inflate(inflater, rootLayout, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Here rootLayout is the parent ViewGroup for inflation, not the binding's rootLayout field. A
   * static method cannot reach that field in any case.
   */
  @NonNull
  @Deprecated
  public static TrayStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup rootLayout, boolean attachToRoot, @Nullable Object component) {
    return (TrayStandardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tray_standard, rootLayout, attachToRoot, component);
  }
}
