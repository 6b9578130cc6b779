/*
 * Links the views of bottom_sheet_dialog_fragment_super_mix to the fields of ProfileHeaderBinding.
 * The super call takes no root argument, so the root ConstraintLayout is kept here in mboundView0.
 * The binding starts dirty, and each rebind pass just clears the flag, since no data is bound.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.raltevik.epicon.R;

/**
 * Binding for bottom_sheet_dialog_fragment_super_mix. It has no variables; it only finds the views that ProfileHeaderBinding holds.
 */
public class ContentDetailBinding2 extends ProfileHeaderBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.barrier, 1);
    sViewsWithIds.put(R.id.container, 2);
    sViewsWithIds.put(R.id.cover_image, 3);
    sViewsWithIds.put(R.id.avatar_image, 4);
    sViewsWithIds.put(R.id.icon_first, 5);
    sViewsWithIds.put(R.id.icon_second, 6);
    sViewsWithIds.put(R.id.icon_third, 7);
    sViewsWithIds.put(R.id.recycler_view, 8);
    sViewsWithIds.put(R.id.description_text, 9);
    sViewsWithIds.put(R.id.name_text, 10);
    sViewsWithIds.put(R.id.rating_text, 11);
    sViewsWithIds.put(R.id.date_text, 12);
    sViewsWithIds.put(R.id.divider, 13);
    sViewsWithIds.put(R.id.tv_no_internet_go_to_downloads, 14);
    sViewsWithIds.put(R.id.tv_no_internet_tap_to_retry, 15);
    sViewsWithIds.put(R.id.tv_supermix_count, 16);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * -1 marks the binding as pending before invalidateAll sets the one real bit, 0x1.
   */
  private long mDirtyFlags = -1L;

  public ContentDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 is the root plus sixteen id slots, so the highest slot, 16, fits.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private ContentDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Positional: each cast lands in the superclass parameter at the same position, so reordering
    // two views of the same type, such as the three icon images, still compiles but swaps their
    // fields.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Barrier) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[9]
        , (com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView) bindings[10]
        , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[11]
        , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[12]
        , (android.view.View) bindings[13]
        , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[16]
    );
    // The root is taken from slot 0 and its layout tag cleared; setRootTag then lets
    // DataBindingUtil.getBinding(root) return this object.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only bit 0x1 is used: with no variables or observed fields, the flag just records that a
      // full pass is owed.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction until a pass runs executeBindings; the read is locked so it sees
      // writes made on other threads.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every variable id is refused; the false result is the only sign.
    return false;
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
  }
}
