/*
 * Binds the rewards screen, which embeds the common_toolbar layout as a child binding. mapBindings
 * builds a fifteen-slot array in which slot 1 holds the CardHeaderBinding for the include and
 * slots 2 to 14 hold views found by id. The constructor passes them to TabbedListBinding,
 * registers the toolbar as a contained binding, and keeps the root. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each act on this binding and then on
 * toolbar, so the header stays in step with the screen.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.tabs.TabLayout;

public class RewardsBinding extends TabbedListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The include table is sized to the same 15 slots as the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // States that the view at slot 0, the root, contains one common_toolbar include, and that
        // its binding goes into slot 1.
        sIncludes.setIncludes(
                0
                , new String[]{"common_toolbar"}
                , new int[]{1}
                , new int[]{R.layout.common_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_1, 2);
        sViewsWithIds.put(R.id.view_illustration, 3);
        sViewsWithIds.put(R.id.tv_epic_coin_balance, 4);
        sViewsWithIds.put(R.id.tv_coins, 5);
        sViewsWithIds.put(R.id.tabLayout, 6);
        sViewsWithIds.put(R.id.fl_coins_claimed, 7);
        sViewsWithIds.put(R.id.tv_coins_claimed_value, 8);
        sViewsWithIds.put(R.id.tv_total_coins_claimed, 9);
        sViewsWithIds.put(R.id.fl_coins_earned, 10);
        sViewsWithIds.put(R.id.tv_coins_earned_value, 11);
        sViewsWithIds.put(R.id.tv_total_coins_earned, 12);
        sViewsWithIds.put(R.id.barrier_1, 13);
        sViewsWithIds.put(R.id.rv_rewards, 14);
    }

    @NonNull
    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags = -1L;

    public RewardsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root, the include at 1, and thirteen ids at 2 to 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private RewardsBinding(DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
        // Passes a local field count of 1, where the bindings in this package without an include
        // pass 0. Slot 1 arrives already as a CardHeaderBinding rather than a view.
        super(bindingComponent, root, 1
                , (Barrier) bindings[13]
                , (FrameLayout) bindings[7]
                , (FrameLayout) bindings[10]
                , (Guideline) bindings[2]
                , (CardHeaderBinding) bindings[1]
                , (RecyclerView) bindings[14]
                , (TabLayout) bindings[6]
                , (OutfitBoldTextView) bindings[5]
                , (OutfitSemiBoldTextView) bindings[8]
                , (OutfitSemiBoldTextView) bindings[11]
                , (OutfitSemiBoldTextView) bindings[4]
                , (OutfitMediumTextView) bindings[9]
                , (OutfitSemiBoldTextView) bindings[12]
                , (View) bindings[3]
        );
        // Registers toolbar as a child, so its rebind requests are routed through this binding
        // rather than scheduled on their own.
        setContainedBinding(this.toolbar);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is set. Nothing here tests single bits, so any nonzero value counts as
            // pending.
            mDirtyFlags = 0x2L;
        }
        // Invalidates the toolbar as well, so a full refresh also reaches the included header.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts too, since its bindings run from this binding's
        // executeBindings.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so the toolbar observes with the same lifecycle as the
        // screen.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; neither this binding nor its toolbar takes variables through
        // here.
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
        // Runs the toolbar's pending bindings after clearing this binding's flag. This call is how
        // the include gets updated.
        executeBindingsOn(toolbar);
    }
}
