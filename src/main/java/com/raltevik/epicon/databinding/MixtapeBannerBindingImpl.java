/*
 * Binds a mixtape banner of a divider view, four guidelines, a shaped banner image and three texts
 * under a ConstraintLayout root, with no includes or variables. The constructor maps ten slots,
 * keeps the root privately because the SuperMixTrayBinding constructor takes only the children,
 * and invalidates. Rebinding only clears the dirty flag.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;

public class MixtapeBannerBindingImpl extends SuperMixTrayBinding {

  /**
   * Null because the layout has no includes; slots come only from tags and viewIdMap.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewIdMap;

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.view_1, 1);
    viewIdMap.put(R.id.guideline_1, 2);
    viewIdMap.put(R.id.guideline_2, 3);
    viewIdMap.put(R.id.guideline_3, 4);
    viewIdMap.put(R.id.guideline_4, 5);
    viewIdMap.put(R.id.iv_banner_image, 6);
    viewIdMap.put(R.id.tv_title, 7);
    viewIdMap.put(R.id.tv_details, 8);
    viewIdMap.put(R.id.tv_start_mixtape, 9);
  }

  // views
  private final ConstraintLayout rootLayout;

  private long pendingUpdates = -1L;

  public MixtapeBannerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Ten slots: the root at 0 and the nine ids in viewIdMap at 1 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
  }

  private MixtapeBannerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 7 and 9 are both OutfitSemiBoldTextView, so swapping them passes the casts but wires
    // tv_title and tv_start_mixtape to the wrong fields. The order here is 2, 3, 4, 5, 6, 8, 9, 7,
    // 1.
    super(bindingComponent, root, 0, (Guideline) bindings[2], (Guideline) bindings[3], (Guideline) bindings[4], (Guideline) bindings[5], (ShapeableImageView) bindings[6], (OutfitRegularTextView) bindings[8], (OutfitSemiBoldTextView) bindings[9], (OutfitSemiBoldTextView) bindings[7], (View) bindings[1]);
    // The root is stored locally because the superclass constructor has no parameter for it.
    this.rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    this.setRootTag(root);
    invalidateAll();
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
    // Nothing is bound, so a rebind only marks the binding clean.
    synchronized (this) {
      pendingUpdates = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return pendingUpdates != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value marks the binding pending until the scheduled rebind runs.
      pendingUpdates = 1;
    }
    requestRebind();
  }
}
