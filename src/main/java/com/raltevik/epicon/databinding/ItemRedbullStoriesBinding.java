/*
 * Gives typed access to the three views of the item_redbull_stories layout: a content image, a
 * popup image and a text view. The inflate overloads create the layout, and the bind overloads
 * wrap a view that already holds it. Each short form passes the default binding component to its
 * long form, which hands the layout id to ViewDataBinding.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.MyTextView;

public abstract class ItemRedbullStoriesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivPopupR;

  @NonNull
  public final MyTextView tvTypeAnyR;

  /**
   * Called by the concrete binding with views it has already looked up; the fields are final, so
   * they stay the same for the life of the binding.
   */
  protected ItemRedbullStoriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivContent, ImageView ivPopupR, MyTextView tvTypeAnyR) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivContent = ivContent;
    this.ivPopupR = ivPopupR;
    this.tvTypeAnyR = tvTypeAnyR;
  }

  @NonNull
  public static ItemRedbullStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRedbullStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRedbullStoriesBinding>inflateInternal(inflater, R.layout.item_redbull_stories, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRedbullStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRedbullStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from a container until it is
    // added somewhere.
    return ViewDataBinding.<ItemRedbullStoriesBinding>inflateInternal(inflater, R.layout.item_redbull_stories, null, false, component);
  }

  public static ItemRedbullStoriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRedbullStoriesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_redbull_stories.
    return (ItemRedbullStoriesBinding)bind(component, view, R.layout.item_redbull_stories);
  }
}
