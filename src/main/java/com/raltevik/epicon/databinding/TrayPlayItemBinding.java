/*
 * Builds the item_spotlight binding the same way: mapBindings fills a nine-slot array using the id
 * table below, the parent constructor receives slots 1 to 8 in order, and the root sits in slot 0.
 * The only state is a dirty flag that invalidateAll sets and executeBindings clears, since no
 * variables exist to bind.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.raltevik.epicon.R;

/**
 * Binding for item_spotlight. It has no variables; it only finds the views that ItemSpotlightBinding holds.
 */
public class TrayPlayItemBinding extends ItemSpotlightBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots start at 1 because mapBindings keeps slot 0 for the root ConstraintLayout.
    sViewsWithIds.put(R.id.guideline, 1);
    sViewsWithIds.put(R.id.image_view_one, 2);
    sViewsWithIds.put(R.id.shape_image, 3);
    sViewsWithIds.put(R.id.image_view_two, 4);
    sViewsWithIds.put(R.id.image_view_three, 5);
    sViewsWithIds.put(R.id.regular_text, 6);
    sViewsWithIds.put(R.id.bold_text, 7);
    sViewsWithIds.put(R.id.view, 8);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public TrayPlayItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 slots are the root plus eight mapped ids, and the count must exceed the highest slot in
    // the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private TrayPlayItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 is a library ShapeableImageView and slot 8 a plain View, so the casts fail at
    // inflation if the layout uses other types for those ids.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Guideline) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[6]
        , (com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView) bindings[7]
        , (android.view.View) bindings[8]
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
    // Schedules executeBindings, which only clears the flag because nothing is bound.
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
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
