/*
 * Connects the library screen to TabsScreenBinding: an included common_toolbar, two tab layouts, a
 * list, an empty-state illustration with reason and explore texts, two groups, a barrier, two
 * buttons and two plain views. The private constructor casts the 16 mapped slots in the
 * superclass's parameter order and registers the toolbar as a child. Lifecycle owner,
 * invalidation, pending checks and execution are forwarded to that child, so screen and toolbar
 * stay in step. No variables exist, so the dirty flag is this binding's only state.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.tabs.TabLayout;

public class LibraryBinding extends TabsScreenBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the 16 slots. setIncludes(0, ...) puts the common_toolbar included under the
        // root into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, new String[]{"common_toolbar"}, new int[]{1}, new int[]{R.layout.common_toolbar});
        sViewsWithIds = new SparseIntArray();
        // group_2 takes slot 2 and group_1 takes slot 3. Below, slot 3 is passed before slot 2,
        // matching the superclass parameter order.
        sViewsWithIds.put(R.id.group_2, 2);
        sViewsWithIds.put(R.id.group_1, 3);
        sViewsWithIds.put(R.id.tabLayout, 4);
        sViewsWithIds.put(R.id.view_1, 5);
        sViewsWithIds.put(R.id.tabLayout_my_list, 6);
        sViewsWithIds.put(R.id.rv_library, 7);
        sViewsWithIds.put(R.id.iv_empty_illustration, 8);
        sViewsWithIds.put(R.id.tv_reason, 9);
        sViewsWithIds.put(R.id.tv_explore_now, 10);
        sViewsWithIds.put(R.id.view_2, 11);
        sViewsWithIds.put(R.id.tv_your_history_will_be_deleted, 12);
        // The barrier is slot 13 and is the first view argument to super.
        sViewsWithIds.put(R.id.barrier_1, 13);
        sViewsWithIds.put(R.id.btn_turn_off, 14);
        sViewsWithIds.put(R.id.btn_delete_now, 15);
    }

    public LibraryBinding(DataBindingComponent bindingComponent, View root) {
        // 16 slots: root, include and ids for slots 2 to 15. bindings[15] is btn_delete_now, the
        // highest index used.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    /**
     * Starts at -1, so the screen counts as pending until its first pass.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwards the owner so the toolbar's LiveData observers follow this screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.includedToolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Returns false for every id because the library layout declares no variables.
     */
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
        // Runs after the flag reset, so the toolbar binds in the same pass as the screen.
        ViewDataBinding.executeBindingsOn(this.includedToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Only reached when the screen itself is clean, so either binding being dirty counts as
        // pending.
        if (this.includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit value 2. The toolbar is invalidated too, then a single rebind is requested for
            // the screen.
            mDirtyFlags = 2L;
        }
        this.includedToolbar.invalidateAll();
        requestRebind();
    }

    private LibraryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field. The casts must match the types the layout gives
        // each slot, for example TabLayout for slots 4 and 6 and CardHeaderBinding for slot 1.
        super(bindingComponent, root, 1
                , (Barrier) bindings[13]
                , (OutfitSemiBoldButton) bindings[15]
                , (OutfitSemiBoldButton) bindings[14]
                , (ConstraintLayout) bindings[0]
                , (Group) bindings[3]
                , (Group) bindings[2]
                , (AppCompatImageView) bindings[8]
                , (RecyclerView) bindings[7]
                , (TabLayout) bindings[4]
                , (TabLayout) bindings[6]
                , (CardHeaderBinding) bindings[1]
                , (OutfitSemiBoldTextView) bindings[10]
                , (OutfitMediumTextView) bindings[9]
                , (OutfitRegularTextView) bindings[12]
                , (View) bindings[5]
                , (View) bindings[11]
        );
        this.rootLayout.setTag(null);
        // Done after super assigns includedToolbar. Without it the toolbar would not be linked to
        // this binding as a contained child.
        setContainedBinding(this.includedToolbar);
        setRootTag(root);
        invalidateAll();
    }
}
