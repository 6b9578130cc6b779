/*
 * Binds a device row: a device name, a last-active date and a remove icon inside a
 * ConstraintLayout root. Those views, and the root, go to the superclass as fields. With no
 * variables, the binding work reduces to clearing the dirty flag that the constructor sets.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

public class DeviceItemBinding extends ActiveDevicesItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 3 follow the root at slot 0, giving the count of 4 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_device_name, 1);
        sViewsWithIds.put(R.id.tv_last_active_date, 2);
        sViewsWithIds.put(R.id.iv_remove_device, 3);
    }

    /**
     * All bits are set at construction, so a pending bind is reported until executeBindings clears
     * it.
     */
    private long mDirtyFlags = -1L;

    public DeviceItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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

    private DeviceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The remove icon from slot 3 is passed before the two texts because the superclass orders
        // its parameters that way.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[3]
                , (OutfitRegularTextView) bindings[1]
                , (OutfitRegularTextView) bindings[2]
        );

        // Clears the root's mapping tag. setRootTag then stores this binding on the view passed
        // in.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
