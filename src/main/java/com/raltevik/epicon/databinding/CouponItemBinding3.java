/*
 * Links the item_coupons views to the fields of CouponItemBinding2 and keeps the root
 * ConstraintLayout privately in mboundView0. Construction maps the view tree once, clears the
 * root's layout tag, registers this binding on the root and asks for a rebind, which only resets
 * the dirty flag.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.raltevik.epicon.R;

/**
 * Binding for item_coupons. It has no variables; it only finds the views that CouponItemBinding2 holds.
 */
public class CouponItemBinding3 extends CouponItemBinding2 {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideline, 1);
    sViewsWithIds.put(R.id.icon_image, 2);
    sViewsWithIds.put(R.id.coupon_image, 3);
    sViewsWithIds.put(R.id.share_icon, 4);
    sViewsWithIds.put(R.id.title_text, 5);
    sViewsWithIds.put(R.id.validity_text, 6);
    sViewsWithIds.put(R.id.vendor_text, 7);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Starts as pending; any non-zero value keeps hasPendingBindings true.
   */
  private long mDirtyFlags = -1L;

  public CouponItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 slots: the root at 0 and the seven ids above at 1 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private CouponItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 7 (vendor_text) is passed before slot 6 (validity_text); both are OutfitMediumTextView,
    // so swapping them would still compile but give each field the other view.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Guideline) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[5]
        , (com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView) bindings[7]
        , (com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView) bindings[6]
    );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Asks for a pass later rather than running executeBindings here.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Runs under the same lock as invalidateAll and hasPendingBindings, so the three see one
    // consistent flag value.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
