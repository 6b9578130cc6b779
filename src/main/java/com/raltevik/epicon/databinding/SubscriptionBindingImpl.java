/*
 * Binds the subscription screen: a ScrollView root, a header layout that includes common_toolbar,
 * and thirty-four further views found by id. The public constructor runs mapBindings over 37 slots
 * and hands the resulting array to the private constructor, which casts each slot into the parent
 * class's view fields. Only the included toolbar binding takes part in rebinding: lifecycle owner,
 * invalidation, pending checks and execution are all forwarded to it. No variables or observed
 * fields exist, so dirtyFlags only records whether a rebind is pending.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.raltevik.epicon.R;

public class SubscriptionBindingImpl extends PlanDetailsBinding {
    /**
     * Sized to 37 to match the slot count passed to mapBindings; every slot index used below is
     * under 37.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
        new ViewDataBinding.IncludedLayouts(37);
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the header layout, contains one include of common_toolbar; its binding is stored
        // in slot 2, which the private constructor casts to CardHeaderBinding.
        sIncludes.setIncludes(1, new String[] {"common_toolbar"}, new int[] {2}, new int[] {R.layout.common_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array; for example tv_renew_plan
        // goes to slot 20, which becomes the OutfitSemiBoldButton argument below.
        sViewsWithIds.put(R.id.cl_current_subscription, 3);
        sViewsWithIds.put(R.id.tv_current_subscription, 4);
        sViewsWithIds.put(R.id.tv_premium_hd, 5);
        sViewsWithIds.put(R.id.circular_progress, 6);
        sViewsWithIds.put(R.id.tv_days_left_value, 7);
        sViewsWithIds.put(R.id.tv_days_left, 8);
        sViewsWithIds.put(R.id.tv_subscription_price, 9);
        sViewsWithIds.put(R.id.tv_subscription_year, 10);
        sViewsWithIds.put(R.id.tv_subscription_period, 11);
        sViewsWithIds.put(R.id.cv_past_subscription, 12);
        sViewsWithIds.put(R.id.tv_plan_expired, 13);
        sViewsWithIds.put(R.id.cv_past_subscription_details, 14);
        sViewsWithIds.put(R.id.tv_past_subscription, 15);
        sViewsWithIds.put(R.id.tv_past_premium_hd, 16);
        sViewsWithIds.put(R.id.tv_past_subscription_price, 17);
        sViewsWithIds.put(R.id.tv_past_subscription_year, 18);
        sViewsWithIds.put(R.id.tv_past_subscription_period, 19);
        sViewsWithIds.put(R.id.tv_renew_plan, 20);
        sViewsWithIds.put(R.id.barrier_1, 21);
        sViewsWithIds.put(R.id.cl_transaction_details, 22);
        sViewsWithIds.put(R.id.group_subscribed_menu, 23);
        sViewsWithIds.put(R.id.group_unsubscribed_menu, 24);
        sViewsWithIds.put(R.id.tv_billing_details, 25);
        sViewsWithIds.put(R.id.tv_account_email, 26);
        sViewsWithIds.put(R.id.tv_account_mobile_number, 27);
        sViewsWithIds.put(R.id.tv_card_details, 28);
        sViewsWithIds.put(R.id.view_section_1, 29);
        sViewsWithIds.put(R.id.tv_view_transaction_history, 30);
        sViewsWithIds.put(R.id.view_section_2, 31);
        sViewsWithIds.put(R.id.tv_upgrade_plan, 32);
        sViewsWithIds.put(R.id.view_section_3, 33);
        sViewsWithIds.put(R.id.tv_cancel_membership, 34);
        sViewsWithIds.put(R.id.view_section_4, 35);
        sViewsWithIds.put(R.id.tv_subscribe_now, 36);
    }
    @NonNull
    private final ScrollView scrollView;
    /**
     * Starts as -1, so every bit is set and hasPendingBindings reports true until executeBindings
     * first clears it.
     */
    private long dirtyFlags = -1L;
    public SubscriptionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 holds the ScrollView, slot 1 the header, slot 2 the toolbar include and slots 3
        // to 36 the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the included toolbar binding, so both bindings follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the lock so a concurrent invalidateAll cannot be lost half-written.
            dirtyFlags = 0L;
        }
        // Runs the toolbar's pending bindings in the same pass as this one.
        ViewDataBinding.executeBindingsOn(toolbar);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Even with this binding clean, pending work in the included toolbar counts as pending
        // here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }

        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value counts as pending, so 2 keeps hasPendingBindings true until the
            // next executeBindings resets it to 0.
            dirtyFlags = 2L;
        }
        // Invalidates the toolbar first so the rebind requested next also refreshes it.
        toolbar.invalidateAll();
        requestRebind();
    }
    private SubscriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, one observed slot for the toolbar binding; the views follow
        // in the order the parent constructor declares, not in slot order.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[21]
            , (com.raltevik.epicon.utils.circularprogress.CircularProgressIndicator) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (androidx.constraintlayout.widget.Group) bindings[23]
            , (androidx.constraintlayout.widget.Group) bindings[24]
            , (CardHeaderBinding) bindings[2]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[26]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[27]
            , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[25]
            , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[34]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[28]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[4]
            , (com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView) bindings[8]
            , (com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView) bindings[7]
            , (com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView) bindings[16]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[15]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[19]
            , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[17]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[18]
            , (com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView) bindings[13]
            , (com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView) bindings[5]
            , (com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton) bindings[20]
            , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[36]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[11]
            , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[9]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[10]
            , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[32]
            , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[30]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[35]
            );
        // Clears the tag on the header layout, which is only needed while mapBindings locates the
        // view.
        this.headerLayout.setTag(null);
        // Registers the toolbar as a child binding so it is tied to this binding's lifecycle and
        // rebinding.
        this.setContainedBinding(this.toolbar);
        // The root ScrollView is not given to the parent constructor, so it is kept in this
        // private field.
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        // Links the root view to this binding so DataBindingUtil.getBinding on that view can
        // return it.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass, which also reaches the
        // toolbar.
        invalidateAll();
    }
}
