/*
 * Holds fixed references to the views of a cast-control layout: a media route button, an action
 * button, two images, a list and a divider inside a constraint container. A concrete subclass
 * supplies each view once through the protected constructor, and the references never change after
 * that.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;

public abstract class CastControlBinding extends ViewDataBinding {
  @NonNull
  public final MediaRouteButton castButton;

  @NonNull
  public final OutfitSemiBoldButton actionButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView imageFirst;

  @NonNull
  public final AppCompatImageView imageSecond;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View divider;

  /**
   * Arguments are matched by position. imageFirst and imageSecond share a type, so swapping them
   * still compiles but binds the wrong view.
   */
  protected CastControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MediaRouteButton castButton, OutfitSemiBoldButton actionButton, ConstraintLayout container,
      AppCompatImageView imageFirst, AppCompatImageView imageSecond, RecyclerView recyclerView,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.castButton = castButton;
    this.actionButton = actionButton;
    this.container = container;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.recyclerView = recyclerView;
    this.divider = divider;
  }
}
