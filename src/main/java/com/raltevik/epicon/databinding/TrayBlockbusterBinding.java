/*
 * Gives typed access to a blockbuster tray: a constraint root, a guideline, a background image, an
 * item RecyclerView, a close icon and a semi-bold title. It inflates the tray_blockbuster layout
 * through the data binding runtime. A subclass supplies the views through the protected
 * constructor, and callers go through inflate with a parent and an attach flag.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public abstract class TrayBlockbusterBinding extends ViewDataBinding {

  public final ConstraintLayout rootLayout;

  public final Guideline guideline;

  public final ImageView backgroundImage;

  public final RecyclerView itemList;

  public final AppCompatImageView closeIcon;

  public final OutfitSemiBoldTextView titleText;

  /**
   * Passes the root and local field count up, then stores the six views; rootLayout is a field of
   * its own, alongside the base binding's root.
   */
  protected TrayBlockbusterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, Guideline guideline, ImageView backgroundImage,
      RecyclerView itemList, AppCompatImageView closeIcon, OutfitSemiBoldTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.guideline = guideline;
    this.backgroundImage = backgroundImage;
    this.itemList = itemList;
    this.closeIcon = closeIcon;
    this.titleText = titleText;
  }

  public static TrayBlockbusterBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's current default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrayBlockbusterBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // With attachToRoot false, root only supplies layout params and the caller adds the returned
    // root; with true, it is added to root during inflation.
    return inflateInternal(inflater, R.layout.tray_blockbuster, root, attachToRoot, bindingComponent);
  }
}
