package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.circularprogress.CircularProgressIndicator;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemEpisodesBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final ShapeableImageView coverImage;

  /**
   * This CircularProgressIndicator is the app's class from utils.circularprogress, not the
   * Material component.
   */
  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final OutfitRegularTextView title;

  @NonNull
  public final OutfitSemiBoldTextView subtitle;

  /**
   * A boxed Boolean, so it can be null as well as true or false. It is protected, and only the
   * subclass's setLoading decides how it reaches the views.
   */
  protected Boolean loading;

  protected ItemEpisodesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, AppCompatImageView thumbnail, ShapeableImageView coverImage,
      CircularProgressIndicator progressIndicator, OutfitRegularTextView title,
      OutfitSemiBoldTextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.thumbnail = thumbnail;
    this.coverImage = coverImage;
    this.progressIndicator = progressIndicator;
    this.title = title;
    this.subtitle = subtitle;
  }

  /**
   * Accepts null. The concrete binding supplies the implementation.
   */
  public abstract void setLoading(@Nullable Boolean loading);

  /**
   * Uses the default component. Pass attachToRoot as false when a RecyclerView will add the item
   * view itself.
   */
  @NonNull
  public static ItemEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while R.layout.item_episodes inflates to a binding of this type.
    return (ItemEpisodesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_episodes, root, attachToRoot, component);
  }
}
