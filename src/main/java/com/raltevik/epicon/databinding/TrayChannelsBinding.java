/*
 * Holds four views of the tray_channels layout for a subclass and inflates that layout through
 * static factories. The three-argument inflate supplies the default component; the four-argument
 * one passes the layout ID, the container and the attach flag to ViewDataBinding.inflateInternal,
 * which returns the binding.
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

public abstract class TrayChannelsBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout firstItemLayout;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView arrow;

  /**
   * firstItemLayout and content are both ConstraintLayout, and icon and arrow are both AppCompatImageView.
   * Swapping either pair compiles silently.
   */
  protected TrayChannelsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout firstItemLayout, ConstraintLayout content, AppCompatImageView icon,
      AppCompatImageView arrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstItemLayout = firstItemLayout;
    this.content = content;
    this.icon = icon;
    this.arrow = arrow;
  }

  /**
   * The parameter named firstItemLayout is the container to inflate into, not the field of the
   * same name.
   */
  @NonNull
  public static TrayChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup firstItemLayout, boolean attachToRoot) {
    // Reads the default component from DataBindingUtil at each call.
    return inflate(inflater, firstItemLayout, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the view is added to firstItemLayout, which must then be non-null.
   */
  @NonNull
  @Deprecated
  public static TrayChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup firstItemLayout, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, firstItemLayout only serves as the parent for inflation.
    return ViewDataBinding.inflateInternal(inflater, R.layout.tray_channels, firstItemLayout, attachToRoot, component);
  }
}
