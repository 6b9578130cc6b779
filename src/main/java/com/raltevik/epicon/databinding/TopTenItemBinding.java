/*
 * Concrete binding for a tray item layout: a root ConstraintLayout with a guideline, a banner
 * image, three icon images, two text views and two plain views. It has no variables or includes.
 * mapBindings finds the nine ids listed in sViewsWithIds, and the private constructor casts each
 * slot into TraySpecialBinding's constructor. The remaining methods only keep the pending-bind
 * flag.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;

public class TopTenItemBinding extends TraySpecialBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each value is the slot that mapBindings fills for that id. Slot 0 is the root, so the values
    // run from 1 to 9 without gaps.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideline_1, 1);
    sViewsWithIds.put(R.id.view_1, 2);
    sViewsWithIds.put(R.id.iv_banner, 3);
    sViewsWithIds.put(R.id.iv_top10, 4);
    sViewsWithIds.put(R.id.view_2, 5);
    sViewsWithIds.put(R.id.iv_premium, 6);
    sViewsWithIds.put(R.id.tv_title, 7);
    sViewsWithIds.put(R.id.iv_play, 8);
    sViewsWithIds.put(R.id.tvIsNew, 9);
  }
  private long mDirtyFlags = -1L;

  public TopTenItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The count of 10 is the root plus nine ids. It must stay one more than the highest slot in
    // sViewsWithIds, or the constructor's reads go out of range.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, every change notification is ignored.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no variables, so resetting the flags completes the pass.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A nonzero value marks a bind as pending until the next executeBindings.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

    private TopTenItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not slot order: root 0, guideline_1 1,
        // iv_banner 3, iv_play 8, iv_premium 6, iv_top10 4, tvIsNew 9, tv_title 7, view_1 2 and
        // view_2 5. The three image views, the two texts and the two plain views share types, so
        // they are matched only by position.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[9]
            , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[7]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[5]
            );
        this.root.setTag(null);
        setRootTag(root);
        // Schedules the first bind pass.
        invalidateAll();
    }
}
