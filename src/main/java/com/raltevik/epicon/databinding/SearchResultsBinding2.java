/*
 * Holds the views of a layout built around an editable text input: two barriers, four constraint
 * Groups, three icons, an avatar image, three RecyclerViews, a TabLayout, a heading, six semibold
 * text views, a caption, a bold title and two dividers, with a ConstraintLayout kept as
 * rootLayout. Setting a ConstraintLayout Group's visibility changes every view it references, so a
 * whole section can be shown or hidden through group1 to group4 instead of view by view. The class
 * stores only what a subclass passes to its protected constructor and adds no behavior.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.utils.customview.editText.OutfitRegularEditText;
import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

public abstract class SearchResultsBinding2 extends ViewDataBinding {
  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final OutfitRegularEditText searchInput;

  @NonNull
  public final Group group1;

  @NonNull
  public final Group group2;

  @NonNull
  public final Group group3;

  @NonNull
  public final Group group4;

  @NonNull
  public final AppCompatImageView icon1;

  @NonNull
  public final AppCompatImageView icon2;

  @NonNull
  public final AppCompatImageView icon3;

  @NonNull
  public final ShapeableImageView avatar;

  /**
   * Three separate RecyclerViews. Each needs its own adapter and layout manager before it shows
   * any items.
   */
  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final RecyclerView recyclerView3;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final OutfitMediumTextView heading;

  @NonNull
  public final OutfitSemiBoldTextView text1;

  @NonNull
  public final OutfitSemiBoldTextView text2;

  @NonNull
  public final OutfitSemiBoldTextView text3;

  @NonNull
  public final OutfitSemiBoldTextView text4;

  @NonNull
  public final OutfitRegularTextView caption;

  @NonNull
  public final OutfitBoldTextView boldTitle;

  @NonNull
  public final OutfitSemiBoldTextView text5;

  @NonNull
  public final OutfitSemiBoldTextView text6;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  /**
   * Twenty-seven views follow the three ViewDataBinding arguments in declaration order. Long runs
   * of one type (four Groups, three RecyclerViews, four and then two OutfitSemiBoldTextView) mean
   * a misplaced argument compiles and silently assigns the wrong field.
   */
  protected SearchResultsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierTop, Barrier barrierBottom, ConstraintLayout rootLayout,
      OutfitRegularEditText searchInput, Group group1, Group group2, Group group3, Group group4,
      AppCompatImageView icon1, AppCompatImageView icon2, AppCompatImageView icon3,
      ShapeableImageView avatar, RecyclerView recyclerView1, RecyclerView recyclerView2,
      RecyclerView recyclerView3, TabLayout tabLayout, OutfitMediumTextView heading,
      OutfitSemiBoldTextView text1, OutfitSemiBoldTextView text2, OutfitSemiBoldTextView text3,
      OutfitSemiBoldTextView text4, OutfitRegularTextView caption, OutfitBoldTextView boldTitle,
      OutfitSemiBoldTextView text5, OutfitSemiBoldTextView text6, View divider, View divider2) {
    // rootLayout is a constructor argument like the others and is not derived from _root; the two
    // are passed separately.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierTop = barrierTop;
    this.barrierBottom = barrierBottom;
    this.rootLayout = rootLayout;
    this.searchInput = searchInput;
    this.group1 = group1;
    this.group2 = group2;
    this.group3 = group3;
    this.group4 = group4;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.avatar = avatar;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.recyclerView3 = recyclerView3;
    this.tabLayout = tabLayout;
    this.heading = heading;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.caption = caption;
    this.boldTitle = boldTitle;
    this.text5 = text5;
    this.text6 = text6;
    this.divider = divider;
    this.divider2 = divider2;
  }
}
