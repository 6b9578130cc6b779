/*
 * Binds a subscription card: a diamond icon, current-subscription and name texts, a constraint
 * barrier, and price and duration texts. The root ConstraintLayout is kept in a private field,
 * while the six mapped views go to the superclass. Nothing is bound to data, so the flag methods
 * only track whether the empty first pass has run.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public class SubscriptionBinding2 extends ItemBarrierBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The barrier gets a slot like any view id, here slot 4. Six mapped slots plus the root
        // give the count of 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_subscription_diamond, 1);
        sViewsWithIds.put(R.id.tv_current_subscription, 2);
        sViewsWithIds.put(R.id.tv_subscription_name, 3);
        sViewsWithIds.put(R.id.barrier_1, 4);
        sViewsWithIds.put(R.id.tv_subscription_price, 5);
        sViewsWithIds.put(R.id.tv_subscription_duration, 6);
    }

    /**
     * Read and written only inside this binding's own monitor, as the methods below do.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout mRootLayout;

    public SubscriptionBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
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
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private SubscriptionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The barrier from slot 4 is the first superclass argument. The price text from slot 5,
        // cast only to TextView, is the last.
        super(bindingComponent, root, 0
                , (Barrier) bindings[4]
                , (AppCompatImageView) bindings[1]
                , (OutfitRegularTextView) bindings[2]
                , (OutfitRegularTextView) bindings[6]
                , (OutfitSemiBoldTextView) bindings[3]
                , (TextView) bindings[5]
        );

        // Slot 0 is the root, kept in this class's own field so its tag can be cleared after
        // mapping.
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
