/*
 * Declares typed view references for the tray_culture layout and static inflate helpers that build
 * a binding from it. Subclasses pass their views through the protected constructor, which keeps
 * them in public final fields.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public abstract class TrayCultureBinding extends ViewDataBinding {
  public final AppCompatImageView illustrationImage;

  public final RecyclerView bannerList;

  public final OutfitSemiBoldTextView titleText;

  public final OutfitSemiBoldTextView descriptionText;

  public final View indicatorView;

  public final ConstraintLayout rootLayout;

  protected TrayCultureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatImageView illustrationImage,
      RecyclerView bannerList, OutfitSemiBoldTextView titleText,
      OutfitSemiBoldTextView descriptionText, View indicatorView) {
    // Hands the component, root and observed-field count to ViewDataBinding, then stores the views
    // unchecked.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.illustrationImage = illustrationImage;
    this.bannerList = bannerList;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.indicatorView = indicatorView;
  }

  public static TrayCultureBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Supplies DataBindingUtil's default component, which stays null unless one was set with
    // setDefaultComponent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrayCultureBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    // Inflates R.layout.tray_culture under parent, attaching it when attachToParent is true, and
    // returns that layout's binding. The cast throws ClassCastException if the binding is not a
    // TrayCultureBinding.
    return (TrayCultureBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tray_culture, parent, attachToParent, component);
  }
}
