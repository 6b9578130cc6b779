/*
 * Links the redeem_card views (six guidelines, an image, four texts and a divider) to the fields
 * of PodcastDetailBinding, with the root passed to the superclass as rootLayout. Construction maps
 * the tree, tags the root with this binding and requests a rebind; with nothing to compute, each
 * pass only clears the flag.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.raltevik.epicon.R;

/**
 * Binding for redeem_card. It has no variables; it only finds the views that PodcastDetailBinding holds.
 */
public class CouponVendorBinding extends PodcastDetailBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Guidelines get slots too, because the superclass keeps fields for them; slots 1 to 12 must
    // match the casts below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideline_one, 1);
    sViewsWithIds.put(R.id.guideline_two, 2);
    sViewsWithIds.put(R.id.guideline_three, 3);
    sViewsWithIds.put(R.id.guideline_four, 4);
    sViewsWithIds.put(R.id.guideline_five, 5);
    sViewsWithIds.put(R.id.guideline_six, 6);
    sViewsWithIds.put(R.id.shape_image, 7);
    sViewsWithIds.put(R.id.medium_text, 8);
    sViewsWithIds.put(R.id.semi_bold_text_one, 9);
    sViewsWithIds.put(R.id.semi_bold_text_two, 10);
    sViewsWithIds.put(R.id.bold_text, 11);
    sViewsWithIds.put(R.id.divider_view, 12);
  }

  /**
   * Non-zero means a pass is owed; -1 holds until invalidateAll sets 0x1 in the constructor.
   */
  private long mDirtyFlags = -1L;

  public CouponVendorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the root plus twelve id slots; each new id raises it by one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private CouponVendorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The six Guideline casts share one type, so their order alone decides which field gets which
    // guideline; 0 means no observable fields are watched.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.Guideline) bindings[1]
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (androidx.constraintlayout.widget.Guideline) bindings[5]
        , (androidx.constraintlayout.widget.Guideline) bindings[6]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
        , (com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView) bindings[8]
        , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[9]
        , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[10]
        , (com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView) bindings[11]
        , (android.view.View) bindings[12]
    );
    // Clears the tag that mapBindings used to find the root; setRootTag then records this binding
    // on it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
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

  /**
   * Refuses every variable id and never stores the object.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Never invalidates: with no observed fields, no change can arrive here.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
