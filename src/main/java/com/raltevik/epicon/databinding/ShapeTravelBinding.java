/*
 * Ties the item_travel view tree to ItemTravelBinding. mapBindings fills five slots: the root
 * first, then two image views, a shape image and a text. The constructor passes all five to the
 * superclass in slot order. The dirty flag is the only state; it is set on construction and by
 * invalidateAll, and cleared by executeBindings.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.raltevik.epicon.R;

/**
 * Binding for item_travel. It has no variables; it only finds the views that ItemTravelBinding holds.
 */
public class ShapeTravelBinding extends ItemTravelBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids take slots 1 to 4; with slot 0 for the root, the array passed to mapBindings has size 5.
    sViewsWithIds.put(R.id.image_view_one, 1);
    sViewsWithIds.put(R.id.shape_image, 2);
    sViewsWithIds.put(R.id.image_view_two, 3);
    sViewsWithIds.put(R.id.semi_bold_text, 4);
  }

  private long mDirtyFlags = -1L;

  public ShapeTravelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ShapeTravelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[0] is passed first, so ItemTravelBinding stores the root itself, as rootLayout.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (com.raltevik.epicon.utils.customview.imageView.ShapeImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[4]
    );
    // rootLayout is the inherited field holding bindings[0]; its layout tag is cleared after
    // lookup, and setRootTag then stores this binding on the root.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
