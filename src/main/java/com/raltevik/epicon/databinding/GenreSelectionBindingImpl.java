/*
 * Binds a genre picker screen: an included toolbar, a genre RecyclerView, a divider view, a
 * selected-count text and a next text, with no bindable variables. A six-slot map of the inflated
 * tree feeds the RecyclerSectionBinding2 constructor. After that the class keeps the included
 * sectionHeader in step by forwarding the lifecycle owner, rebinds, pending checks and
 * invalidation to it.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public class GenreSelectionBindingImpl extends RecyclerSectionBinding2 {

  /**
   * Six slots: the root at 0, the toolbar include at 1, and the four mapped ids at 2 to 5.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);

  private static final SparseIntArray viewIdMap;

  static {
    // The include sits in the slot 0 sectionDivider, the root, with tag "common_toolbar". Its binding lands
    // in slot 1.
    includedLayouts.setIncludes(0, new String[] {"common_toolbar"}, new int[] {1}, new int[] {R.layout.common_toolbar});
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.rv_genres, 2);
    viewIdMap.put(R.id.view_1, 3);
    viewIdMap.put(R.id.tv_selected_genre_count, 4);
    viewIdMap.put(R.id.tv_next, 5);
  }

  /**
   * Nonzero means pending; the constructor's invalidateAll sets it before any read.
   */
  private long pendingUpdates = -1L;

  public GenreSelectionBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
  }

  private GenreSelectionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 5 is passed before slot 4, and slot 3 (view_1) comes last as a plain View; any index
    // that doesn't match the mapped view fails at construction.
    super(bindingComponent, root, 1, (ConstraintLayout) bindings[0], (RecyclerView) bindings[2], (CardHeaderBinding) bindings[1], (OutfitSemiBoldTextView) bindings[5], (OutfitRegularTextView) bindings[4], (View) bindings[3]);
    // sectionRoot is slot 0, the layout root; the tag that located it during mapping is cleared
    // here.
    sectionRoot.setTag(null);
    // Registers sectionHeader as a contained child so that it is rebound along with this binding.
    this.setContainedBinding(sectionHeader);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      // The owner goes to the header as well, so both rebind under one lifecycle.
      super.setLifecycleOwner(lifecycleOwner);
    sectionHeader.setLifecycleOwner(lifecycleOwner);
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
      // The flag is cleared under the lock before the header rebinds, so a concurrent
      // invalidateAll re-marks it rather than being dropped.
      pendingUpdates = 0;
    }
    executeBindingsOn(sectionHeader);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (pendingUpdates != 0) {
        return true;
      }
    }
    // This binding counts as pending when only the header is dirty, for example just after
    // sectionHeader.invalidateAll.
    if (sectionHeader.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      pendingUpdates = 2L;
    }
    // The header is invalidated before the rebind is scheduled, so one pass covers both.
    sectionHeader.invalidateAll();
    requestRebind();
  }
}
