/*
 * Abstract base binding for the best-pick episode item. It holds the root ConstraintLayout, a
 * banner image, a title text view and a plain view7, all assigned once in the constructor. Callers
 * use the static inflate methods: the three-argument form supplies the default component and
 * forwards to the four-argument form, which inflates item_best_pick_episodes through
 * inflateInternal().
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class BestPickEpisodesBinding extends ViewDataBinding {
  public final ShapeableImageView bannerImage;

  public final ConstraintLayout rootLayout;

  public final OutfitSemiBoldTextView tvTitle;

  public final View view7;

  /**
   * The fields are final, so a subclass must supply every view here, already cast to these types.
   * Each assignment is direct, with no null check.
   */
  protected BestPickEpisodesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ShapeableImageView bannerImage, OutfitSemiBoldTextView tvTitle,
      View view7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.bannerImage = bannerImage;
    this.tvTitle = tvTitle;
    this.view7 = view7;
  }

  public static BestPickEpisodesBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with androidx.databinding.DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BestPickEpisodesBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, the inflated view is not added to root. root then serves only for
    // layout parameters and may be null.
    return inflateInternal(inflater, R.layout.item_best_pick_episodes, root, attachToRoot, component);
  }
}
