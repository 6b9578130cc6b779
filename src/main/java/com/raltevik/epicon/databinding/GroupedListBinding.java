/*
 * Abstract base binding for a grouped list section. It holds a root layout, a constraint Group, a
 * thumbnail, a RecyclerView for the items, a title, a subtitle and an included header. The
 * constructor only stores what a subclass passes in.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public abstract class GroupedListBinding extends ViewDataBinding {
  public final Group groupSection;

  /**
   * This is the binding of an included header layout, not a view, so its views are reached through
   * this object.
   */
  public final CardHeaderBinding itemHeader;

  public final AppCompatImageView ivICollectionThumbnail;

  public final ConstraintLayout rootLayout;

  public final RecyclerView rvCollectionItems;

  public final OutfitMediumTextView tvICollectionSubtitle;

  public final OutfitSemiBoldTextView itemTitle;

  /**
   * Parameter order differs from field order. Every type is distinct, so a misplaced argument
   * fails to compile rather than binding the wrong view.
   */
  protected GroupedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, Group groupSection, AppCompatImageView ivICollectionThumbnail,
      RecyclerView rvCollectionItems, CardHeaderBinding itemHeader,
      OutfitSemiBoldTextView itemTitle, OutfitMediumTextView tvICollectionSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.groupSection = groupSection;
    this.ivICollectionThumbnail = ivICollectionThumbnail;
    this.rvCollectionItems = rvCollectionItems;
    this.itemHeader = itemHeader;
    this.itemTitle = itemTitle;
    this.tvICollectionSubtitle = tvICollectionSubtitle;
  }
}
