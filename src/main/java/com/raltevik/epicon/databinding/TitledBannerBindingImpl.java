/*
 * Binds a titled banner: a ConstraintLayout root with a divider view, a shaped banner image and a
 * semi-bold title, with no includes or variables. The constructor maps four slots into the
 * BestPickEpisodesBinding constructor, clears the root's mapping tag and invalidates. Rebinding
 * only resets the dirty flag.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;

public class TitledBannerBindingImpl extends BestPickEpisodesBinding {

  /**
   * Null because the layout has no includes.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewIdMap;

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.view_1, 1);
    viewIdMap.put(R.id.iv_banner_image, 2);
    viewIdMap.put(R.id.tv_title, 3);
  }

  private long pendingUpdates = -1L;

  public TitledBannerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root at 0 plus view_1, iv_banner_image and tv_title at 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
  }

  private TitledBannerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass order, so slots go 0, 2, 3, 1; the divider at slot 1 is
    // passed last as a plain View.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ShapeableImageView) bindings[2], (OutfitSemiBoldTextView) bindings[3], (View) bindings[1]);
    // rootLayout is slot 0; its tag was only needed by mapBindings.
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
    synchronized (this) {
      // With nothing bound, a rebind only clears the flag.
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
      // Nonzero marks the binding pending; requestRebind defers the pass.
      pendingUpdates = 1;
    }
    requestRebind();
  }
}
