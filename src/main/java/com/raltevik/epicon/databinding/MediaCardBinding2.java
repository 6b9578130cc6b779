/*
 * Binds the media card layout with no variables. The constructor maps thirteen slots from the view
 * tree, casts each to the type MediaCardBinding expects in its parameter order, and then
 * invalidates. executeBindings() only resets dirtyFlags. hasPendingBindings() reports true from
 * construction until the first pass.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Media card binding with no variables. executeBindings() writes nothing to any of these thirteen views.
 */
public class MediaCardBinding2 extends MediaCardBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Twelve ids fill slots 1 to 12. Slot 0 is the root, which matches the 13 passed to mapBindings().
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mcv_container, 1);
    sViewsWithIds.put(R.id.group_1, 2);
    sViewsWithIds.put(R.id.guideline_1, 3);
    sViewsWithIds.put(R.id.ivBannerImage, 4);
    sViewsWithIds.put(R.id.view_1, 5);
    sViewsWithIds.put(R.id.tv_title, 6);
    sViewsWithIds.put(R.id.btn_play, 7);
    sViewsWithIds.put(R.id.iv_premium, 8);
    sViewsWithIds.put(R.id.tv_explore, 9);
    sViewsWithIds.put(R.id.media_container, 10);
    sViewsWithIds.put(R.id.volume_control, 11);
    sViewsWithIds.put(R.id.progressBar, 12);
  }

  /**
   * -1 marks the binding as pending from construction until the first executeBindings() pass.
   */
  private long dirtyFlags = -1L;

  public MediaCardBinding2(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // The slot count must cover the highest index in sViewsWithIds plus one. An index of 13 or
    // more here would exceed the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13,
        sIncludes, sViewsWithIds));
  }

  private MediaCardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 7 (btn_play) is passed first and slot 0 (the root) second. Slots 7, 8 and 11 are all
    // AppCompatImageView and slots 6 and 9 are both OutfitSemiBoldTextView, so mixing them up
    // would not throw. Slot 5 is cast only to View and accepts any view.
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[7], (ConstraintLayout) bindings[0],
        (Group) bindings[2], (Guideline) bindings[3], (ShapeableImageView) bindings[4],
        (AppCompatImageView) bindings[8], (MaterialCardView) bindings[1], (FrameLayout) bindings[10],
        (ProgressBar) bindings[12], (OutfitSemiBoldTextView) bindings[9],
        (OutfitSemiBoldTextView) bindings[6], (View) bindings[5], (AppCompatImageView) bindings[11]);
    // rootLayout is the parent's field, set by the super call, and must be non-null here or this
    // line throws.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every id is rejected, since the card declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The reset happens under the same lock that hasPendingBindings() and invalidateAll() use,
      // so none of them sees a half-written long.
      dirtyFlags = 0L;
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
        // Any state overwrites to 0x1, which is enough to make hasPendingBindings() true until the
        // next pass.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
