/*
 * Binds a row whose root is a LinearLayout with two channel containers, each holding an image, and
 * it binds no data. The public constructor has mapBindings collect the root and the four id-mapped
 * views into a five-slot array. The private constructor then casts those slots into the
 * superclass's view arguments. After that, the only state is mDirtyFlags: invalidateAll sets it to
 * 1, executeBindings clears it to 0, and hasPendingBindings reports whether it is nonzero, all
 * under the instance lock.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;

/**
 * Two-channel row binding with a LinearLayout firstItemLayout at slot 0. The containers are at slots 1 and 3,
 * and the channel images at 2 and 4.
 */
@SuppressWarnings("unchecked")
public class ChannelPairBinding extends TrayChannelsBinding {

    /**
     * There are no included layouts, so null goes to mapBindings; sViewsWithIds maps each child's
     * resource id to the array slot it fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_container_1, 1);
        sViewsWithIds.put(R.id.iv_channel_1, 2);
        sViewsWithIds.put(R.id.cv_container_2, 3);
        sViewsWithIds.put(R.id.iv_channel_2, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ChannelPairBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View firstItemLayout) {
        // 5 slots: the firstItemLayout plus ids 1 to 4.
        this(bindingComponent, firstItemLayout, ViewDataBinding.mapBindings(bindingComponent, firstItemLayout, 5, sIncludes, sViewsWithIds));
    }
    private ChannelPairBinding(androidx.databinding.DataBindingComponent bindingComponent, View firstItemLayout, Object[] bindings) {
        // Slots go in as container 1, container 2, image 1, image 2 (slots 1, 3, 2, 4), which is
        // not slot order; each cast throws ClassCastException if the view at that slot has another
        // type.
        super(bindingComponent, firstItemLayout, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            );
        // The firstItemLayout here is a LinearLayout, held in this class's own field rather than passed to
        // the superclass.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag, which mapBindings reads while it walks the layout.
        this.rootLayout.setTag(null);

        setRootTag(firstItemLayout);
        // Sets the dirty flag and schedules a pass, so hasPendingBindings stays true until
        // executeBindings has run.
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
