/*
 * Looks up the plans screen's views and holds them as public final fields. The constructor has
 * mapBindings fill a ten-slot array from the id map, casts each slot into its field, then marks a
 * bind as pending. No variables or observed fields exist, so the bind cycle only sets and clears
 * mDirtyFlags.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

/**
 * Binding for activity_plans (PlansActivity): the plan list, the benefits of the chosen plan, the
 * coupon row and the button that goes on to payment.
 */
public class SubscriptionPlansBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids take slots 1 to 9, and the constructor reads them by these indices, so an id's slot
        // here decides which field receives it. For example, iv_back's slot 1 becomes backButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_promotion, 3);
        sViewsWithIds.put(R.id.rv_plans, 4);
        sViewsWithIds.put(R.id.rv_benefits, 5);
        sViewsWithIds.put(R.id.et_coupon, 6);
        sViewsWithIds.put(R.id.tv_apply_coupon, 7);
        sViewsWithIds.put(R.id.tv_coupon_message, 8);
        sViewsWithIds.put(R.id.btn_continue, 9);
    }

    /**
     * The fields are assigned once in the constructor from the bindings array; unlike the
     * superclass-held views elsewhere, they live in this class.
     */
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView backButton;
    public final OutfitSemiBoldTextView titleText;
    public final OutfitRegularTextView promotionText;
    public final RecyclerView planList;
    public final RecyclerView benefitList;
    public final AppCompatEditText couponInput;
    public final OutfitSemiBoldTextView applyCouponButton;
    public final OutfitRegularTextView couponMessage;
    public final AppCompatButton continueButton;

    private long mDirtyFlags = -1L;

    public SubscriptionPlansBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the root slot plus the nine ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SubscriptionPlansBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the class used in activity_plans; a mismatch throws
        // ClassCastException while the binding is built.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.backButton = (AppCompatImageView) bindings[1];
        this.titleText = (OutfitSemiBoldTextView) bindings[2];
        this.promotionText = (OutfitRegularTextView) bindings[3];
        this.planList = (RecyclerView) bindings[4];
        this.benefitList = (RecyclerView) bindings[5];
        this.couponInput = (AppCompatEditText) bindings[6];
        this.applyCouponButton = (OutfitSemiBoldTextView) bindings[7];
        this.couponMessage = (OutfitRegularTextView) bindings[8];
        this.continueButton = (AppCompatButton) bindings[9];
        // Clears the root's layout tag once mapBindings has used it, so setRootTag can store this
        // binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag from -1 to 1 and requests a rebind; hasPendingBindings stays true until
        // executeBindings runs.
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
            // Reads the flag under the same lock that invalidateAll and executeBindings write it
            // under, so it sees their latest value.
            return mDirtyFlags != 0;
        }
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
            // Nothing is bound, so a pass just resets the flag to 0.
            mDirtyFlags = 0;
        }
    }
}
