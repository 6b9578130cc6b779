/*
 * Links the views of item_podcast_search_other_result, seven of them plus the root, to
 * ItemPodcastSearchOtherResultBinding. The constructor maps them, marks everything dirty and
 * requests a rebind; since nothing is bound to data, each rebind only clears mDirtyFlags.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.raltevik.epicon.R;

/**
 * Binding for item_podcast_search_other_result. It has no variables; it only finds the views that ItemPodcastSearchOtherResultBinding holds.
 */
public class BannerTop10Binding extends ItemPodcastSearchOtherResultBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.shape_image, 1);
    sViewsWithIds.put(R.id.image_view_one, 2);
    sViewsWithIds.put(R.id.image_view_two, 3);
    sViewsWithIds.put(R.id.semi_bold_text, 4);
    sViewsWithIds.put(R.id.view_one, 5);
    sViewsWithIds.put(R.id.view_two, 6);
    sViewsWithIds.put(R.id.view_three, 7);
  }

  /**
   * Any non-zero value makes hasPendingBindings true; the -1 start means a fresh binding reports
   * pending work until executeBindings runs.
   */
  private long mDirtyFlags = -1L;

  public BannerTop10Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the root plus the seven ids above; adding a view id means raising this size and adding
    // its cast to the super call in slot order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private BannerTop10Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[4]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[7]
    );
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
    return false;
  }

  @Override
  protected void executeBindings() {
    // With no expressions to evaluate, clearing the flag is the whole pass.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
