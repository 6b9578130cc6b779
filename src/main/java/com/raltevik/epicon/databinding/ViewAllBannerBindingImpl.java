/*
 * Binds a row of a root ConstraintLayout, a semi-bold title, a view-all image, a RecyclerView and
 * a CircleIndicator2, passed to TraySensationBinding. mapBindings fills a five-slot array from the
 * id table, and the private constructor casts each slot. mDirtyFlags under this object's lock is
 * the only pending state, as there are no includes or variables.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

import me.relex.circleindicator.CircleIndicator2;

public class ViewAllBannerBindingImpl extends TraySensationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root and needs no entry; slots 1 to 4 must match the casts below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.iv_view_all, 2);
    sViewsWithIds.put(R.id.rv_banner, 3);
    sViewsWithIds.put(R.id.dots_indicator, 4);
  }

  private long mDirtyFlags = -1L;

  public ViewAllBannerBindingImpl(
      @NonNull final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(
        bindingComponent, root, mapBindings(
            bindingComponent, root, 5, sIncludes, sViewsWithIds
        )
    );
  }

  private ViewAllBannerBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order follows TraySensationBinding: the indicator at slot 4 comes before the image
    // at slot 2 and the list at slot 3.
    super(
        bindingComponent, root, 0, (ConstraintLayout) bindings[0],
        (CircleIndicator2) bindings[4], (AppCompatImageView) bindings[2],
        (RecyclerView) bindings[3], (OutfitSemiBoldTextView) bindings[1]
    );
    rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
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
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Single dirty bit, reset to 0 by executeBindings once the scheduled rebind runs.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

}
