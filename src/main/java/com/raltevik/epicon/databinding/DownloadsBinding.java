/*
 * Binds the downloads layout, showing or hiding three views from a nullable subscribed flag and
 * driving an included toolbar binding along with it. setSubscribed and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, applies the
 * visibility, then runs the toolbar's bindings.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

public class DownloadsBinding extends SubscriptionPanelBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root ConstraintLayout from slot 0, kept so that its tag can be cleared.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    public DownloadsBinding(DataBindingComponent bindingComponent,   @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DownloadsBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots are 0 root, 1 image, 2 subtitle, 3 subscribe button, 4 included toolbar, and 5 to
        // 8 the views listed by id.
        super(bindingComponent, root, 1, (Barrier) bindings[6],
                (OutfitSemiBoldButton) bindings[3], (AppCompatImageView) bindings[1],
                (RecyclerView) bindings[5], (RecyclerView) bindings[8],
                (CardHeaderBinding) bindings[4], (OutfitMediumTextView) bindings[2],
                (OutfitRegularTextView) bindings[7]);
        // The mapped data-bound views and the root have their tags cleared.
        this.subscribeButton.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbar);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // The first pass runs with subscribed null, which counts as false, so the three views
        // start GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 means invalidate all, and the 0x6 mask in executeBindings treats it like a
                // subscribed change.
                mDirtyFlags = 0x4L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending toolbar work also counts as pending here.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Rejects every variable id, so subscribed can only be set through setSubscribed.
        return false;
    }

    @Override
    public void setSubscribed(@Nullable java.lang.Boolean Subscribed) {
        this.subscribed = Subscribed;
        synchronized(this) {
            // Bit 0x2 marks subscribed as changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock lets a change made during this pass set a fresh
            // bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isSubscribed = subscribed;
        int isSubscribedViewVISIBLEViewGONE = 0;

        // Example: after setSubscribed(true) the flags are 0x2, the mask matches, and all three
        // views become VISIBLE. A value of false or null makes them GONE.
        if ((dirtyFlags & 0x6L) != 0) {
            // null counts as not subscribed
            boolean isSubscribed1 = ViewDataBinding.safeUnbox(isSubscribed);

            if((dirtyFlags & 0x6L) != 0) {
                if(isSubscribed1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            isSubscribedViewVISIBLEViewGONE = (isSubscribed1) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.subscribeButton.setVisibility(isSubscribedViewVISIBLEViewGONE);
            this.imageView.setVisibility(isSubscribedViewVISIBLEViewGONE);
            this.subtitleView.setVisibility(isSubscribedViewVISIBLEViewGONE);
        }
        // Runs on every pass, whether or not this binding's flags matched.
        executeBindingsOn(toolbar);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    // included toolbar layout and view ids mapped to their index in the bindings array
    static {
        // Nine slots, matching the bindings array. The common_toolbar include under the root fills
        // slot 4.
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"common_toolbar"},
            new int[] {4},
            new int[] {R.layout.common_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvDownloads, 5);
        sViewsWithIds.put(R.id.barrier_divider, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.rv_recently_watched, 8);
    }
}
