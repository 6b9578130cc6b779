/*
 * Links activity_delete_account_page_1 to ButtonPanelBinding, including an included common_toolbar
 * whose own binding object sits in the toolbar field. Invalidation, pending checks, the lifecycle
 * owner and each rebind pass are all passed on to that child binding, so the toolbar is rebound in
 * the same pass as this one.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.raltevik.epicon.R;

/**
 * Binding for activity_delete_account_page_1. It has no variables; it only finds the views that ButtonPanelBinding holds.
 */
public class DeleteAccountBinding extends ButtonPanelBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 6 is the slot count; setIncludes says the view in slot 0 holds an include tagged
    // common_toolbar, built from R.layout.common_toolbar, whose binding goes to slot 1.
    sIncludes = new IncludedLayouts(6);
    sIncludes.setIncludes(0, new String[] {"common_toolbar"}, new int[] {1}, new int[] {R.layout.common_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_primary, 2);
    sViewsWithIds.put(R.id.btn_secondary, 3);
    sViewsWithIds.put(R.id.image_view, 4);
    sViewsWithIds.put(R.id.text_view, 5);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public DeleteAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DeleteAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The third argument, 1, reserves one local field slot, which is why the rebind-all bit below
    // is 0x2 rather than 0x1; bindings[1] is the include's binding object, not a View.
    super(bindingComponent, root, 1
        , (com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton) bindings[2]
        , (com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (com.raltevik.epicon.databinding.CardHeaderBinding) bindings[1]
        , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[5]
    );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Makes the toolbar's requestRebind go through this binding, so both are rebound in one pass.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    // A full invalidate here also reaches the included layout.
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the toolbar counts as pending here, so a caller that checks only this
    // binding still sees it.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included binding uses the same owner for its observers and rebind timing.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Runs the toolbar's pending bindings after this binding's flag is cleared, inside the same
    // pass.
    executeBindingsOn(toolbar);
  }
}
