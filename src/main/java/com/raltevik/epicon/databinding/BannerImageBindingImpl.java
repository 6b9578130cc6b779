/*
 * Concrete binding for a layout with a root ConstraintLayout, two ShapeableImageViews and a plain
 * view, declaring no variables or expressions. The public constructor walks the inflated tree to
 * fill a four-slot array, then the private one hands the views to the parent class. The dirty flag
 * only records whether a first pass is still due, since executeBindings has nothing to set.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.google.android.material.imageview.ShapeableImageView;

public class BannerImageBindingImpl extends RootLayoutBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;

  /**
   * Starts with every bit set, so hasPendingBindings reports true until the first executeBindings
   * clears it.
   */
  private long dirtyFlags = -1L;

  public BannerImageBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
      if(dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  private BannerImageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots come from viewsWithIds below, with the root at slot 0. The cover image at slot 3 is
    // passed before the vertical image at slot 1, so the order of these arguments, not the slot
    // numbers, decides which field gets which view.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (ShapeableImageView) bindings[3]
        , (ShapeableImageView) bindings[1]
        , (android.view.View) bindings[2]
        );
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.iv_banner_image_vertical, 1);
    viewsWithIds.put(R.id.view_1, 2);
    viewsWithIds.put(R.id.iv_banner_image_cover, 3);
  }
}
