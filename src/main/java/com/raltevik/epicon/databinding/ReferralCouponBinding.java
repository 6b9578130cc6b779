/*
 * Binds a referral coupon card: a close icon, an image, two texts, and a code row with the coupon
 * code and a copy control. There is no include and no variable, so mapBindings fills an 8-slot
 * array with the root in slot 0, found by tag, and slots 1 to 7 by id. The binding cycle is only
 * bookkeeping. invalidateAll marks work pending, executeBindings clears the mark, and
 * hasPendingBindings reports whether it is set.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public class ReferralCouponBinding extends SubscriptionCardBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags = -1L;

    static {
        // Null because the layout embeds no other layout.
        includes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_close, 1);
        sparseIntArray.put(R.id.iv_image, 2);
        sparseIntArray.put(R.id.tvCong, 3);
        sparseIntArray.put(R.id.txt_content, 4);
        sparseIntArray.put(R.id.ll_referal_code, 5);
        sparseIntArray.put(R.id.tv_coupons_code, 6);
        sparseIntArray.put(R.id.tv_copy, 7);
    }

    public ReferralCouponBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus the seven id-mapped views.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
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
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // With no nested binding the flag alone decides, read under the same lock that
            // executeBindings and invalidateAll write under.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks pending; the initial -1 plays that role before the first
            // pass.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private ReferralCouponBinding(DataBindingComponent bindingComponent,
                                  View root,
                                  Object[] bindings) {
        // The local field count is 0 since nothing is observed. Slots go in the superclass's
        // parameter order, so slot 5 is passed before slot 3.
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[0],
                (ImageView) bindings[1],
                (ImageView) bindings[2],
                (LinearLayout) bindings[5],
                (OutfitSemiBoldTextView) bindings[3],
                (OutfitSemiBoldTextView) bindings[7],
                (OutfitSemiBoldTextView) bindings[6],
                (OutfitRegularTextView) bindings[4]);
        // Frees the tag that located the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
