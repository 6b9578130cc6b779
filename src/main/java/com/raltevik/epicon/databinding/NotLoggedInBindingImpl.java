/*
 * Binds a not-logged-in sheet with an illustration, a close icon, a bold title, a description and
 * two buttons under a ConstraintLayout root, with no includes or variables. The constructor maps
 * seven slots, hands six of them to the DialogButtonsBinding constructor and keeps the root
 * locally. Rebinding only clears the dirty flag.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

public class NotLoggedInBindingImpl extends DialogButtonsBinding {

  /**
   * Null because the layout has no includes.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewIdMap;

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.iv_not_logged_illustration, 1);
    viewIdMap.put(R.id.iv_close, 2);
    viewIdMap.put(R.id.tv_title, 3);
    viewIdMap.put(R.id.tv_description, 4);
    viewIdMap.put(R.id.btn_login, 5);
    viewIdMap.put(R.id.btn_cancel, 6);
  }

  // views
  private final ConstraintLayout rootLayout;

  private long pendingUpdates = -1L;

  public NotLoggedInBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root at 0 and the six ids in viewIdMap at 1 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
  }

  /**
   * Casts cannot catch a swapped pair here: slots 5 and 6 are both OutfitSemiBoldButton and slots
   * 1 and 2 both AppCompatImageView, so exchanging either pair still runs but wires the wrong
   * view.
   */
  private NotLoggedInBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are passed in superclass order: 5 then 6, 2 then 1, 4 then 3. secondaryButton, the one
    // the sheet opens login with, is btn_login; primaryButton, which only closes it, is btn_cancel.
    super(bindingComponent, root, 0, (OutfitSemiBoldButton) bindings[5], (OutfitSemiBoldButton) bindings[6], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[1], (OutfitRegularTextView) bindings[4], (OutfitBoldTextView) bindings[3]);
    // The root is kept here because the superclass takes only the six child views.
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
    // With no variables, a rebind has nothing to set and only clears the flag.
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
      // Any nonzero value marks the binding pending; requestRebind then schedules the pass instead
      // of running it inline.
      pendingUpdates = 1;
    }
    requestRebind();
  }
}
