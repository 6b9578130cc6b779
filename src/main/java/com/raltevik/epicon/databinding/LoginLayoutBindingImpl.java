/*
 * Binds a login form and exposes its views through LoginFormBinding fields. The form has an
 * included item_toolbar header, an email-or-number field with a country-code block, a password
 * field, a check box, several text views, a login button and a frame layout. The public
 * constructor has mapBindings collect the inflated views into a 16-slot array laid out by the
 * static tables. The private constructor casts each slot to its field. mDirtyFlags is guarded by
 * this object's lock. Invalidation, rebinding, pending checks and the lifecycle owner are all
 * passed on to the header binding.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.checkBox.OutfitRegularCheckBox;
import com.raltevik.epicon.utils.customview.editText.NoPasteOutfitRegularEditText;
import com.raltevik.epicon.utils.customview.editText.OutfitRegularEditText;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.google.android.material.textfield.TextInputLayout;

public class LoginLayoutBindingImpl extends LoginFormBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Sixteen slots: the item_toolbar include sits under slot 0 and its binding fills slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(16);
    sIncludes.setIncludes(
        0, new String[] {"item_toolbar"}, new int[] {1}, new int[] {R.layout.item_toolbar}
    );
    // Slots 2 to 15 hold the id'd views, and each number must match a cast in the private
    // constructor. For example, et_email_no at slot 8 is cast to NoPasteOutfitRegularEditText.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvLogin, 2);
    sViewsWithIds.put(R.id.til_email_no, 3);
    sViewsWithIds.put(R.id.ll_email_no, 4);
    sViewsWithIds.put(R.id.cl_country_code, 5);
    sViewsWithIds.put(R.id.tv_country_code, 6);
    sViewsWithIds.put(R.id.appCompatImageView2, 7);
    sViewsWithIds.put(R.id.et_email_no, 8);
    sViewsWithIds.put(R.id.til_password, 9);
    sViewsWithIds.put(R.id.et_password, 10);
    sViewsWithIds.put(R.id.cb_remember_me, 11);
    sViewsWithIds.put(R.id.tv_forgot_password, 12);
    sViewsWithIds.put(R.id.tv_login_using_otp, 13);
    sViewsWithIds.put(R.id.btn_login, 14);
    sViewsWithIds.put(R.id.frame_layout, 15);
  }

  private long mDirtyFlags = -1L;

  public LoginLayoutBindingImpl(
      @NonNull final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(
        bindingComponent, root, mapBindings(
            bindingComponent, root, 16, sIncludes, sViewsWithIds
        )
    );
  }

  private LoginLayoutBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow LoginFormBinding's parameter order, not slot order: slot 7 comes first and
    // the root at slot 0 comes fourth. The local field count is 1.
    super(
        bindingComponent, root, 1, (AppCompatImageView) bindings[7],
        (OutfitSemiBoldButton) bindings[14], (OutfitRegularCheckBox) bindings[11],
        (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[5],
        (NoPasteOutfitRegularEditText) bindings[8], (OutfitRegularEditText) bindings[10],
        (FrameLayout) bindings[15], (LinearLayout) bindings[4],
        (TextInputLayout) bindings[3], (TextInputLayout) bindings[9], (ItemLabelBinding) bindings[1],
        (OutfitRegularTextView) bindings[6], (OutfitRegularTextView) bindings[12],
        (OutfitMediumTextView) bindings[2], (OutfitRegularTextView) bindings[13]
    );
    loginContainer.setTag(null);
    // Makes the header a child of this binding, so a change in it asks this binding to rebind.
    setContainedBinding(includedHeader);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includedHeader.setLifecycleOwner(lifecycleOwner);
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
    // The flag is cleared before the header runs. An invalidate arriving during the header's bind
    // therefore leaves work pending rather than being lost.
    synchronized (this) {
      mDirtyFlags = 0L;
    }
    executeBindingsOn(includedHeader);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return includedHeader.hasPendingBindings();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets the dirty bit, invalidates the header and schedules a rebind; any nonzero flag
      // reports as pending.
      mDirtyFlags = 2L;
    }
    includedHeader.invalidateAll();
    requestRebind();
  }
}
