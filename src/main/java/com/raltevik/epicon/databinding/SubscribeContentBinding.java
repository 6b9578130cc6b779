/*
 * Binds a subscribe prompt made of a text view and a button under a ConstraintLayout root. The
 * public constructor maps three slots, and the private one passes them to the superclass. A single
 * dirty flag under the instance lock tracks whether a pass is pending; no pass writes any view.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;

/**
 * Subscribe prompt binding: rootLayout at slot 0, text at 1, button at 2. There are no variables or
 * observed fields.
 */
@SuppressWarnings("unchecked")
public class SubscribeContentBinding extends ButtonAndTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_subscribe_content, 1);
        sViewsWithIds.put(R.id.btn_subscribe, 2);
    }

    public SubscribeContentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View rootLayout) {
        // Three slots: the root at 0, the text at 1 and the button at 2.
        this(bindingComponent, rootLayout, ViewDataBinding.mapBindings(bindingComponent, rootLayout, 3, sIncludes, sViewsWithIds));
    }
    private SubscribeContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootLayout, Object[] bindings) {
        // Argument order is button (2), root (0), text (1); casting slot 0 to ConstraintLayout
        // means the inflated root must be one.
        super(bindingComponent, rootLayout, 0
            , (com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[1]
            );
        // this.rootLayout is the inherited field, not the View parameter of the same name; only
        // its plain tag is cleared here.
        this.rootLayout.setTag(null);

        setRootTag(rootLayout);
        // Queues the first pass; until executeBindings runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
