/*
 * Gives typed access to a wildlife item: a constraint root, three guidelines and two shaped
 * images. It inflates the item_wildlife_1 layout through the data binding runtime. A subclass
 * fills the fields through the protected constructor, and callers use inflate with a parent and an
 * attach flag.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.imageView.ShapeImageView;

public abstract class ItemWildlifeBinding extends ViewDataBinding {

  public final ConstraintLayout rootLayout;

  public final Guideline guidelineStart;

  public final Guideline guidelineMiddle;

  public final Guideline guidelineEnd;

  public final ShapeImageView firstImage;

  public final ShapeImageView secondImage;

  /**
   * Passes the root and local field count up, then stores the six views; the root layout is also
   * held here as a field, separate from the base binding's root.
   */
  protected ItemWildlifeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, Guideline guidelineStart, Guideline guidelineMiddle,
      Guideline guidelineEnd, ShapeImageView firstImage, ShapeImageView secondImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.guidelineStart = guidelineStart;
    this.guidelineMiddle = guidelineMiddle;
    this.guidelineEnd = guidelineEnd;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }

  public static ItemWildlifeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's current default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWildlifeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The layout id is item_wildlife_1, not a name derived from this class. With attachToRoot
    // false, root is used only for layout params.
    return inflateInternal(inflater, R.layout.item_wildlife_1, root, attachToRoot, bindingComponent);
  }
}
