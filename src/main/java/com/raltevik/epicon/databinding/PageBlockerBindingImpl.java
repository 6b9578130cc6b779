/*
 * Binds a page-blocker overlay: a ConstraintLayout root holding a cancel icon and a poster image,
 * with no includes or variables. The constructor maps three slots into the ImagePairBinding
 * constructor and invalidates; a rebind only clears the flag.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;

public class PageBlockerBindingImpl extends ImagePairBinding {

  /**
   * Null because the layout has no includes.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewIdMap;

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.iv_cancel, 1);
    viewIdMap.put(R.id.iv_page_blocker_poster, 2);
  }

  private long pendingUpdates = -1L;

  public PageBlockerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root at 0, iv_cancel at 1 and iv_page_blocker_poster at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
  }

  private PageBlockerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 1 and 2 are both AppCompatImageView, so swapping them still runs but exchanges the
    // cancel icon and the poster.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2]);
    // containerLayout is slot 0, the root; its mapping tag is cleared once mapping is done.
    containerLayout.setTag(null);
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
      // Nothing is bound, so only the flag is cleared.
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
      // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
      pendingUpdates = 1;
    }
    requestRebind();
  }
}
