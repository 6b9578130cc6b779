/*
 * Binds a top-ten banner item: a banner image, a rank image, premium and play icons, a title, a
 * duration ProgressBar, a guideline and two plain views, under a root ConstraintLayout held by the
 * parent. Setup is one walk of the tree into a ten-slot array with no includes. The binding cycle
 * only sets and clears a dirty flag, because no variables or observed fields are bound.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;

public class Top10BannerBinding extends ItemContinueWatchingBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 9 go to the views with ids; slot 0 is left for the root.
    sViewsWithIds.put(R.id.guideline_1, 1);
    sViewsWithIds.put(R.id.view_1, 2);
    sViewsWithIds.put(R.id.iv_banner, 3);
    sViewsWithIds.put(R.id.iv_top10, 4);
    sViewsWithIds.put(R.id.view_2, 5);
    sViewsWithIds.put(R.id.iv_premium, 6);
    sViewsWithIds.put(R.id.tv_title, 7);
    sViewsWithIds.put(R.id.iv_play, 8);
    sViewsWithIds.put(R.id.pb_duration, 9);
  }

  public Top10BannerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private Top10BannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    // Zero observed fields. The casts follow the parent's parameter order; for example, slot 8,
    // the play icon, comes fourth, and slot 9, the ProgressBar, seventh.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (Guideline) bindings[1]
        , (ShapeableImageView) bindings[3]
        , (AppCompatImageView) bindings[8]
        , (AppCompatImageView) bindings[6]
        , (AppCompatImageView) bindings[4]
        , (ProgressBar) bindings[9]
        , (OutfitSemiBoldTextView) bindings[7]
        , (View) bindings[2]
        , (View) bindings[5]
        );
    // rootLayout is the parent field that got slot 0; its tag is cleared before setRootTag stores
    // this binding on the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
  /**
   * Replaced by 1 when invalidateAll runs in the constructor; nonzero means pending.
   */
  private long dirtyFlags = -1L;
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so no variable can be set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false, so no field change schedules a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Marks the binding pending, and requestRebind then schedules executeBindings.
      dirtyFlags  = 1;
    }
    requestRebind();
  }
}
