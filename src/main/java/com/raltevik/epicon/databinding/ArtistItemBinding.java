/*
 * Gives typed access to the views of one artist item layout: a badge, a framed image, a name and a
 * follower count. Callers get an instance from inflate, which loads the item layout and builds the
 * binding around it.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ArtistItemBinding extends ViewDataBinding {
  public final AppCompatImageView badgeIcon;

  public final FrameLayout imageFrame;

  public final ShapeableImageView artistImage;

  public final TextView nameText;

  public final TextView followersText;

  protected ArtistItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView badgeIcon, FrameLayout imageFrame, ShapeableImageView artistImage,
      TextView nameText, TextView followersText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeIcon = badgeIcon;
    this.imageFrame = imageFrame;
    this.artistImage = artistImage;
    this.nameText = nameText;
    this.followersText = followersText;
  }

  @NonNull
  public static ArtistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, which is null unless one was set through
    // DataBindingUtil, and passes everything else through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated view to root only when attachToRoot is true. With a non-null root and
    // false, root still supplies the layout parameters without the view being attached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_artist, root, attachToRoot, component);
  }
}
