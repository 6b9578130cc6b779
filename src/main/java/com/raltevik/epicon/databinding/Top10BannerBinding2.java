/*
 * Binds the top-10 search result banner with no variables or observed fields. The constructor maps
 * eight slots from the view tree, passes them to ItemSearchOtherResultBinding in that class's
 * parameter order, then invalidates. executeBindings() writes no view and only zeroes dirtyFlags,
 * so hasPendingBindings() turns false after the first pass.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;

public class Top10BannerBinding2 extends ItemSearchOtherResultBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers do not follow the id names: view_3 is slot 5 and view_2 is slot 6.
    sViewsWithIds.put(R.id.view_1, 1);
    sViewsWithIds.put(R.id.iv_banner_image, 2);
    sViewsWithIds.put(R.id.iv_premium, 3);
    sViewsWithIds.put(R.id.iv_top10, 4);
    sViewsWithIds.put(R.id.view_3, 5);
    sViewsWithIds.put(R.id.view_2, 6);
    sViewsWithIds.put(R.id.tv_title, 7);
  }

  private long dirtyFlags = -1L;

  public Top10BannerBinding2(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // Eight slots: root at 0 plus the seven ids in slots 1 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8,
        sIncludes, sViewsWithIds));
  }

  private Top10BannerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The three plain views go in last, as slots 1, 6 and 5, so the parent receives view_1,
    // view_2, view_3 in that order. Their View casts never fail, and slots 3 and 4 are both
    // AppCompatImageView, so slot mistakes among these go unnoticed.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ShapeableImageView) bindings[2],
        (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[4],
        (OutfitSemiBoldTextView) bindings[7], (View) bindings[1], (View) bindings[6],
        (View) bindings[5]);
    // This must follow the super call, which assigns rootLayout.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every id is rejected; this binding has no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole pass.
      dirtyFlags = 0L;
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
        // A single bit marks the binding dirty until the next executeBindings().
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
