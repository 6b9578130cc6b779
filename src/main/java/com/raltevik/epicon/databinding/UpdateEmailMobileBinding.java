/*
 * Binds an update email-or-mobile form: a heading, a TextInputLayout wrapping a row that holds a
 * country code selector and an input, an OTP button and a disclaimer, under a root
 * ConstraintLayout held by the parent. Setup is one walk of the tree into a ten-slot array with no
 * includes. The binding cycle only sets and clears a dirty flag, because no variables or observed
 * fields are bound.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.editText.OutfitRegularEditText;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.google.android.material.textfield.TextInputLayout;

public class UpdateEmailMobileBinding extends SignUpFormBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 9 go to the views with ids; slot 0 is left for the root.
    sViewsWithIds.put(R.id.tv_update_email_mobile, 1);
    sViewsWithIds.put(R.id.til_mobile_email_no, 2);
    sViewsWithIds.put(R.id.ll_email_no, 3);
    sViewsWithIds.put(R.id.cl_country_code, 4);
    sViewsWithIds.put(R.id.tv_country_code, 5);
    sViewsWithIds.put(R.id.appCompatImageView2, 6);
    sViewsWithIds.put(R.id.et_mobile_email_no, 7);
    sViewsWithIds.put(R.id.btn_get_otp, 8);
    sViewsWithIds.put(R.id.tv_disclaimer, 9);
  }

  public UpdateEmailMobileBinding(DataBindingComponent bindingComponent, View root) {
    // Ten slots: the root plus the nine mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private UpdateEmailMobileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    // Zero observed fields. Slot 0, the root, is passed third as contentLayout, and the country
    // code layout in slot 4 is passed fourth, following the parent's parameter order.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[6]
        , (OutfitSemiBoldButton) bindings[8]
        , (ConstraintLayout) bindings[0]
        , (ConstraintLayout) bindings[4]
        , (OutfitRegularEditText) bindings[7]
        , (LinearLayout) bindings[3]
        , (TextInputLayout) bindings[2]
        , (OutfitRegularTextView) bindings[5]
        , (OutfitMediumTextView) bindings[9]
        , (OutfitMediumTextView) bindings[1]
        );
    // contentLayout holds slot 0, the root; its tag is cleared before setRootTag stores this
    // binding on it.
    this.contentLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
  /**
   * Replaced by 1 when invalidateAll runs in the constructor; any nonzero value means pending.
   */
  private long dirtyFlags = -1L;
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for any id, so no variable can be set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false, so field changes never trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole of a rebind here.
      dirtyFlags = 0;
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
      // Marks the binding pending, and requestRebind then schedules executeBindings to clear the
      // flag.
      dirtyFlags  = 1;
    }
    requestRebind();
  }
}
