/*
 * Abstract holder for a search screen: an input field with search, clear, back and filter icons, a
 * results list, an empty-state text, and an included header reached through its own
 * CardHeaderBinding. It adds one variable, a nullable Boolean for the empty state, whose setter a
 * subclass implements. Views arrive through the constructor and never change afterwards.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.utils.customview.editText.OutfitRegularEditText;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public abstract class SearchResultsBinding extends ViewDataBinding {
  public final Barrier barrier;

  public final ConstraintLayout rootLayout;

  public final OutfitRegularEditText searchInput;

  /**
   * emptyGroup and resultsGroup are ConstraintLayout Groups, each toggling the visibility of all
   * the views it references together.
   */
  public final Group emptyGroup;

  public final AppCompatImageView searchIcon;

  public final AppCompatImageView clearIcon;

  public final AppCompatImageView backIcon;

  public final Group resultsGroup;

  public final AppCompatImageView filterIcon;

  public final RecyclerView resultsList;

  /**
   * A nested binding for the included header, not a view. Its own fields reach the header's views.
   */
  public final CardHeaderBinding includedHeader;

  public final OutfitRegularTextView emptyText;

  public final OutfitSemiBoldTextView titleText;

  public final OutfitRegularTextView hintText;

  public final View divider;

  /**
   * Boxed, so null is a possible value. No value is assigned to it in this class.
   */
  protected Boolean mShowEmptyState;

  protected SearchResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ConstraintLayout rootLayout, OutfitRegularEditText searchInput, Group emptyGroup,
      AppCompatImageView searchIcon, AppCompatImageView clearIcon, AppCompatImageView backIcon,
      Group resultsGroup, AppCompatImageView filterIcon, RecyclerView resultsList,
      CardHeaderBinding includedHeader, OutfitRegularTextView emptyText,
      OutfitSemiBoldTextView titleText, OutfitRegularTextView hintText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.rootLayout = rootLayout;
    this.searchInput = searchInput;
    this.emptyGroup = emptyGroup;
    this.searchIcon = searchIcon;
    this.clearIcon = clearIcon;
    this.backIcon = backIcon;
    this.resultsGroup = resultsGroup;
    this.filterIcon = filterIcon;
    this.resultsList = resultsList;
    this.includedHeader = includedHeader;
    this.emptyText = emptyText;
    this.titleText = titleText;
    this.hintText = hintText;
    this.divider = divider;
  }

  /**
   * Declared nullable, so callers may pass null as well as true or false. The implementing
   * subclass decides how each is applied.
   */
  public abstract void setShowEmptyState(@Nullable Boolean showEmptyState);
}
