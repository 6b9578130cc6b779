/*
 * Holds an image view and a text view for the content-language item layout and inflates that
 * layout through the data-binding framework.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

public abstract class ContentLanguageItemBinding extends ViewDataBinding {
  public final AppCompatImageView imageView;

  public final OutfitRegularTextView titleText;

  /**
   * Callers supply the views already located in the layout; the field count is forwarded to
   * ViewDataBinding as is.
   */
  protected ContentLanguageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, OutfitRegularTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleText = titleText;
  }

  /**
   * This passes androidx.databinding.DataBindingUtil.getDefaultComponent() as the component, so callers only supply the inflater,
   * the parent and the attach flag.
   */
  public static ContentLanguageItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentLanguageItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast holds only if the binding that inflateInternal builds for
    // R.layout.item_display_content_language extends this class; a mismatch throws
    // ClassCastException at runtime.
    return (ContentLanguageItemBinding)inflateInternal(inflater, R.layout.item_display_content_language,
      root, attachToRoot, component);
  }
}
