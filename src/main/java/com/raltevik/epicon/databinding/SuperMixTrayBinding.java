/*
 * Abstract base binding for the super mix tray. It holds four guidelines, an image, a subtitle, a
 * title, a badge and a plain view8, all assigned once in the constructor. The static inflate
 * methods inflate tray_super_mix, and the three-argument form forwards to the four-argument form
 * with the default component.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class SuperMixTrayBinding extends ViewDataBinding {
  public final Guideline guideline4;

  public final Guideline guideline5;

  public final Guideline guideline6;

  public final Guideline guideline7;

  public final ShapeableImageView superMixImage;

  /**
   * Despite the iv prefix, superMixSubtitle and ivSuperMixTitle are text views, not images.
   */
  public final OutfitRegularTextView superMixSubtitle;

  public final OutfitSemiBoldTextView ivSuperMixTitle;

  public final OutfitSemiBoldTextView superMixBadge;

  public final View view8;

  /**
   * All four guidelines share a type, and ivSuperMixTitle and superMixBadge share one too.
   * Arguments swapped within either group compile and bind the wrong view, so subclasses must keep
   * this exact order.
   */
  protected SuperMixTrayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline4, Guideline guideline5, Guideline guideline6, Guideline guideline7,
      ShapeableImageView superMixImage, OutfitRegularTextView superMixSubtitle,
      OutfitSemiBoldTextView ivSuperMixTitle, OutfitSemiBoldTextView superMixBadge, View view8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.superMixImage = superMixImage;
    this.superMixSubtitle = superMixSubtitle;
    this.ivSuperMixTitle = ivSuperMixTitle;
    this.superMixBadge = superMixBadge;
    this.view8 = view8;
  }

  public static SuperMixTrayBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component in place of a caller-supplied
    // one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuperMixTrayBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is false, the view is returned unattached, and root, if not null, supplies
    // only layout parameters.
    return inflateInternal(inflater, R.layout.tray_super_mix, root, attachToRoot, component);
  }
}
