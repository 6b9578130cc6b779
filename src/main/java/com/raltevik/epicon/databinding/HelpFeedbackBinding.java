/*
 * Binds a help and feedback screen. Under a NestedScrollView root it holds a list, a country
 * selector, mobile-or-email, email and message inputs, a platform spinner, send and reset buttons,
 * and a common toolbar included inside a ConstraintLayout. Setup walks the tree once into a
 * 23-slot array, hands the typed views and the toolbar binding to the parent, and keeps the root
 * scroll view itself. The binding cycle then tracks one dirty flag and passes the lifecycle owner,
 * invalidation, pending checks and execution on to the toolbar binding, because no variables or
 * observed fields are bound.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.editText.OutfitRegularEditText;
import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.google.android.material.textfield.TextInputLayout;

public class HelpFeedbackBinding extends ProfileFormBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // 23 slots: the root at 0, the ConstraintLayout that holds the include at 1, the toolbar's
    // binding at 2, and twenty views with ids at 3 to 22. The include sits on slot 1, not on the
    // root.
    sIncludes = new ViewDataBinding.IncludedLayouts(23);
    sIncludes.setIncludes(1, new String[] {"common_toolbar"}, new int[] {2}, new int[] {R.layout.common_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rvHelpFeedback, 3);
    sViewsWithIds.put(R.id.tv_still_question_header, 4);
    sViewsWithIds.put(R.id.tv_still_question, 5);
    sViewsWithIds.put(R.id.ll_country, 6);
    sViewsWithIds.put(R.id.cl_country, 7);
    sViewsWithIds.put(R.id.tv_country, 8);
    sViewsWithIds.put(R.id.appCompatImageView3, 9);
    sViewsWithIds.put(R.id.til_mobile_email_no, 10);
    sViewsWithIds.put(R.id.ll_email_no, 11);
    sViewsWithIds.put(R.id.cl_country_code, 12);
    sViewsWithIds.put(R.id.tv_country_code, 13);
    sViewsWithIds.put(R.id.appCompatImageView2, 14);
    sViewsWithIds.put(R.id.et_mobile_email_no, 15);
    sViewsWithIds.put(R.id.til_email, 16);
    sViewsWithIds.put(R.id.et_email, 17);
    sViewsWithIds.put(R.id.sp_platform, 18);
    sViewsWithIds.put(R.id.til_message, 19);
    sViewsWithIds.put(R.id.et_message, 20);
    sViewsWithIds.put(R.id.btn_send, 21);
    sViewsWithIds.put(R.id.btn_reset, 22);
  }

  /**
   * Holds the NestedScrollView in slot 0, which the parent constructor does not take.
   */
  private final NestedScrollView mboundView0;

  public HelpFeedbackBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  private HelpFeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    // One observed local field. Each cast follows the parent's parameter order, not slot order;
    // for example, slot 14 goes first and slot 2, the toolbar binding, goes eighteenth. A slot
    // cast to the wrong type would throw ClassCastException here.
    super(bindingComponent, root, 1
        , (AppCompatImageView) bindings[14]
        , (AppCompatImageView) bindings[9]
        , (OutfitSemiBoldButton) bindings[22]
        , (OutfitSemiBoldButton) bindings[21]
        , (ConstraintLayout) bindings[1]
        , (ConstraintLayout) bindings[7]
        , (ConstraintLayout) bindings[12]
        , (OutfitRegularEditText) bindings[17]
        , (OutfitRegularEditText) bindings[20]
        , (OutfitRegularEditText) bindings[15]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[11]
        , (RecyclerView) bindings[3]
        , (Spinner) bindings[18]
        , (TextInputLayout) bindings[16]
        , (TextInputLayout) bindings[19]
        , (TextInputLayout) bindings[10]
        , (CardHeaderBinding) bindings[2]
        , (OutfitBoldTextView) bindings[8]
        , (OutfitRegularTextView) bindings[13]
        , (OutfitRegularTextView) bindings[5]
        , (OutfitBoldTextView) bindings[4]
        );
    // Clears the tag on the parent's firstContainer view, just as the root's tag is cleared below.
    this.firstContainer.setTag(null);
    this.mboundView0 = (NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    // Links the toolbar binding to this one, so its rebind requests go through this binding.
    setContainedBinding(headerLayout);
    // Stores this binding on the root view; the invalidateAll that follows marks this binding and
    // the toolbar dirty.
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
  @Override
  public void setLifecycleOwner(LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    // Passes the same owner on, so the included toolbar observes the same lifecycle as this
    // screen.
    headerLayout.setLifecycleOwner(owner);
  }
  /**
   * Replaced by 2 when invalidateAll runs at the end of the constructor; any nonzero value means
   * pending.
   */
  private long dirtyFlags = -1L;
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so no variable can be set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false, so no observed change schedules a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Cleared under the lock first, so an invalidation that comes in while the toolbar runs is
      // kept.
      dirtyFlags = 0;
    }
    // This binding has no expressions of its own, so the only real work is the toolbar's pending
    // bindings.
    ViewDataBinding.executeBindingsOn(headerLayout);
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // The toolbar's pending work counts as this binding's pending work.
    if (headerLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags  = 2;
    }
    // Marks the toolbar dirty too, so the scheduled rebind refreshes it.
    headerLayout.invalidateAll();
    requestRebind();
  }
}
