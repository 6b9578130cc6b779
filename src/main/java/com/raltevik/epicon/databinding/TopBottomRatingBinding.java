/*
 * Builds the row binding for item_imdb_toppers by walking the inflated layout once through
 * mapBindings with the id-to-slot table from the static block, then handing each found view to the
 * parent constructor in slot order. There are no variables to bind, so the only state is
 * mDirtyFlags. The constructor marks it dirty and requests a rebind, and executeBindings only
 * clears it, so a rebind never changes a view.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.raltevik.epicon.R;

/**
 * Binding for item_imdb_toppers. It has no variables; it only finds the views that ItemImdbToppersBinding holds.
 */
public class TopBottomRatingBinding extends ItemImdbToppersBinding {

  /**
   * Null because the layout has no include tags, so mapBindings has no nested bindings to create.
   */
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
    // ids start at 1, and every slot must stay below the array size of 22 passed in the
    // constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.group_first, 1);
    sViewsWithIds.put(R.id.group_second, 2);
    sViewsWithIds.put(R.id.guideline_first, 3);
    sViewsWithIds.put(R.id.guideline_second, 4);
    sViewsWithIds.put(R.id.guideline_third, 5);
    sViewsWithIds.put(R.id.guideline_fourth, 6);
    sViewsWithIds.put(R.id.guideline_fifth, 7);
    sViewsWithIds.put(R.id.image_view_one, 8);
    sViewsWithIds.put(R.id.image_view_two, 9);
    sViewsWithIds.put(R.id.shape_image_one, 10);
    sViewsWithIds.put(R.id.shape_image_two, 11);
    sViewsWithIds.put(R.id.shape_image_three, 12);
    sViewsWithIds.put(R.id.shape_image_four, 13);
    sViewsWithIds.put(R.id.image_view_three, 14);
    sViewsWithIds.put(R.id.image_view_four, 15);
    sViewsWithIds.put(R.id.regular_text_one, 16);
    sViewsWithIds.put(R.id.bold_text_one, 17);
    sViewsWithIds.put(R.id.bold_text_two, 18);
    sViewsWithIds.put(R.id.regular_text_two, 19);
    sViewsWithIds.put(R.id.bold_text_three, 20);
    sViewsWithIds.put(R.id.bold_text_four, 21);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Starts with every bit set, so the binding counts as pending until the first executeBindings,
   * even before invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  public TopBottomRatingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 22 slots are the root plus the 21 mapped ids, so adding a view id means raising this count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private TopBottomRatingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must follow the parent constructor's parameter order, and a view of another type
    // in a slot fails with ClassCastException at inflation. The 0 is the number of observable
    // local fields.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Group) bindings[1]
        , (androidx.constraintlayout.widget.Group) bindings[2]
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (androidx.constraintlayout.widget.Guideline) bindings[5]
        , (androidx.constraintlayout.widget.Guideline) bindings[6]
        , (androidx.constraintlayout.widget.Guideline) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (com.raltevik.epicon.utils.customview.imageView.ShapeImageView) bindings[10]
        , (com.raltevik.epicon.utils.customview.imageView.ShapeImageView) bindings[11]
        , (com.raltevik.epicon.utils.customview.imageView.ShapeImageView) bindings[12]
        , (com.raltevik.epicon.utils.customview.imageView.ShapeImageView) bindings[13]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
        , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[16]
        , (com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView) bindings[17]
        , (com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView) bindings[18]
        , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[19]
        , (com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView) bindings[20]
        , (com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView) bindings[21]
    );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the layout tag on the root before setRootTag records this binding on it, so
    // DataBindingUtil.getBinding can find the binding from the view later.
    this.mboundView0.setTag(null);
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There is nothing to apply; clearing the flag is what makes hasPendingBindings return false
      // again.
      mDirtyFlags = 0;
    }
  }
}
