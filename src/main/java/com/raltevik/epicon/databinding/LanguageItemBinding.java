/*
 * Exposes an image view and a bold and a semi-bold text view for the language item layout. It
 * inflates R.layout.item_languages_1 by handing the default component to the deprecated
 * four-argument inflate, which calls inflateInternal and casts the result.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public abstract class LanguageItemBinding extends ViewDataBinding {
  public final AppCompatImageView imageView;

  public final OutfitBoldTextView boldText;

  public final OutfitSemiBoldTextView semiBoldText;

  /**
   * Views are stored as given with no null check, so a view missing from the layout surfaces later
   * as a NullPointerException at first use.
   */
  protected LanguageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, OutfitBoldTextView boldText,
      OutfitSemiBoldTextView semiBoldText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.boldText = boldText;
    this.semiBoldText = semiBoldText;
  }

  public static LanguageItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // This is the same as the deprecated four-argument form, with androidx.databinding.DataBindingUtil.getDefaultComponent() as
    // the component. New callers should use this overload.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LanguageItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast succeeds only when the inflated layout's binding extends this class.
    return (LanguageItemBinding)inflateInternal(inflater, R.layout.item_languages_1, root, attachToRoot,
      component);
  }
}
