/*
 * Holds typed references to a result row: a root ConstraintLayout, a shapeable image, two image
 * views, a semi-bold label and three plain Views. The inflate methods create it from
 * R.layout.item_podcast_search_other_result. The constructor stores each view once in a final
 * field.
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

public abstract class ItemPodcastSearchOtherResultBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * This is a ShapeableImageView from Material Components, which can clip the image to a shape
   * appearance such as rounded corners.
   */
  @NonNull
  public final ShapeableImageView shapeImage;

  @NonNull
  public final AppCompatImageView imageViewOne;

  @NonNull
  public final AppCompatImageView imageViewTwo;

  @NonNull
  public final OutfitSemiBoldTextView semiBoldText;

  /**
   * These are typed only as View, so no widget-specific methods are available on them without a
   * cast.
   */
  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewTwo;

  @NonNull
  public final View viewThree;

  protected ItemPodcastSearchOtherResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, ShapeableImageView shapeImage,
      AppCompatImageView imageViewOne, AppCompatImageView imageViewTwo,
      OutfitSemiBoldTextView semiBoldText, View viewOne, View viewTwo, View viewThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.shapeImage = shapeImage;
    this.imageViewOne = imageViewOne;
    this.imageViewTwo = imageViewTwo;
    this.semiBoldText = semiBoldText;
    this.viewOne = viewOne;
    this.viewTwo = viewTwo;
    this.viewThree = viewThree;
  }

  @NonNull
  public static ItemPodcastSearchOtherResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent, which is null unless one was registered with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPodcastSearchOtherResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout resource; the root and attachToRoot arguments behave as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<ItemPodcastSearchOtherResultBinding>inflateInternal(inflater, R.layout.item_podcast_search_other_result, root, attachToRoot, component);
  }
}
