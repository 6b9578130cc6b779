/*
 * Binds a layout of a root ConstraintLayout, seven ImageViews, two LinearLayouts and four text
 * views, all passed to SettingsMenuBinding. mapBindings collects the fourteen views by id into
 * slots, and the private constructor casts them into the superclass's parameter order. There are
 * no includes, variables or observed fields. mDirtyFlags alone, guarded by this object's lock,
 * decides whether bindings are pending.
 */
package com.raltevik.epicon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public class ReferFriendsLayoutBindingImpl extends SettingsMenuBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 13 are assigned by id; slot 0 is the root, which is found without an entry here.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_close, 1);
    sViewsWithIds.put(R.id.iv_image, 2);
    sViewsWithIds.put(R.id.txt_refer_friends, 3);
    sViewsWithIds.put(R.id.txt_refer_content, 4);
    sViewsWithIds.put(R.id.ll_referal_code, 5);
    sViewsWithIds.put(R.id.txt_referal_code, 6);
    sViewsWithIds.put(R.id.iv_copy, 7);
    sViewsWithIds.put(R.id.tv_copy, 8);
    sViewsWithIds.put(R.id.ll_social_medias, 9);
    sViewsWithIds.put(R.id.iv_share_facebook, 10);
    sViewsWithIds.put(R.id.iv_share_twitter, 11);
    sViewsWithIds.put(R.id.iv_share_whatsapp, 12);
    sViewsWithIds.put(R.id.iv_share_more, 13);
  }

  private long mDirtyFlags = -1L;

  public ReferFriendsLayoutBindingImpl(
      @NonNull final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(
        bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(
            bindingComponent, root, 14, sIncludes, sViewsWithIds
        )
    );
  }

  private ReferFriendsLayoutBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, android.view.View root,
      Object[] bindings) {
    // Order follows SettingsMenuBinding's parameters, not slots. For example, iv_copy at slot 7 is
    // the second ImageView argument and iv_image at slot 2 is the third.
    super(
        bindingComponent, root, 0, (ConstraintLayout) bindings[0],
        (ImageView) bindings[1], (ImageView) bindings[7], (ImageView) bindings[2],
        (ImageView) bindings[10], (ImageView) bindings[13], (ImageView) bindings[11],
        (ImageView) bindings[12], (LinearLayout) bindings[5], (LinearLayout) bindings[9],
        (OutfitRegularTextView) bindings[8], (OutfitRegularTextView) bindings[4],
        (OutfitSemiBoldTextView) bindings[3], (OutfitSemiBoldTextView) bindings[6]
    );
    // Clears the marker tag the layout placed on the root, so the tag is free again.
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
      // Single dirty bit; executeBindings has nothing to apply and just resets it.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

}
