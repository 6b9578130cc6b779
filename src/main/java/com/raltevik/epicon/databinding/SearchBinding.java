/*
 * Connects the search screen to the fields inherited from SearchResultsBinding. The screen has an
 * included common_toolbar header, a search field, clear and filter icons, genre and title filter
 * texts, a no-result text, an empty-state Group and a results list. setShowEmptyState is the only
 * input: it records the value, sets dirty bit 2 and requests a rebind. executeBindings later turns
 * the value into visibilities for the empty group and the list. The included header binding is
 * invalidated, checked for pending work and executed together with this binding.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.editText.OutfitRegularEditText;

public class SearchBinding extends SearchResultsBinding {

    /**
     * Has room for 15 slots because the include and views with binding tags take slots next to the
     * id-mapped views.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(15);
    private static final SparseIntArray viewIds;

    static {
        // Tells mapBindings that the root (slot 0) contains one include of layout common_toolbar,
        // and that its binding goes into slot 3.
        includes.setIncludes(0, new String[]{"common_toolbar"}, new int[]{3}, new int[]{R.layout.common_toolbar});
        viewIds = new SparseIntArray();
        // Ids start at 4; slots 1 and 2 are not in this map and are filled from view tags for the
        // empty group and results list, which executeBindings updates.
        viewIds.put(R.id.view_1, 4);
        viewIds.put(R.id.iv_search, 5);
        viewIds.put(R.id.et_search, 6);
        viewIds.put(R.id.barrier_1, 7);
        viewIds.put(R.id.iv_clear, 8);
        viewIds.put(R.id.iv_filter_group, 9);
        viewIds.put(R.id.iv_filter_arrow, 10);
        viewIds.put(R.id.iv_filter, 11);
        viewIds.put(R.id.tv_genre_filter, 12);
        viewIds.put(R.id.tv_title_filter, 13);
        viewIds.put(R.id.tv_no_result_found, 14);
    }

    /**
     * Bit 2 means showEmptyState changed and bit 4 means a full rebind; the initial all-ones value
     * counts as pending until the constructor's invalidateAll sets it to 4.
     */
    private long dirtyFlags = -1L;

    public SearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, viewIds));
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the included header so its bindings observe the same lifecycle as
        // this one.
        this.includedHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setShowEmptyState(Boolean showEmptyState) {
        // The field is written before the flag and rebind request, so the scheduled pass reads the
        // new value.
        this.mShowEmptyState = showEmptyState;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        // Raises a property-change notification for id 3 before the rebind is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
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
        // Copies and clears the flags under the lock, so a setter called during the pass sets new
        // bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean vshowEmptyState = mShowEmptyState;
        int emptyGroupVisibility = 0;
        int resultsListVisibility = 0;

        // flag 2: showEmptyState changed, flag 4: full rebind
        if ((dirtyFlags & 6) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset state shows the results list.
            boolean showEmptyState = ViewDataBinding.safeUnbox(vshowEmptyState);
            if ((dirtyFlags & 6) != 0) {
                if (showEmptyState) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 0x20L;
                }
            }

            // 0 and 8 are View.VISIBLE and View.GONE: with true the empty group is VISIBLE and the
            // list GONE, and with false or null the reverse.
            emptyGroupVisibility = showEmptyState ? 0 : 8;
            resultsListVisibility = showEmptyState ? 8 : 0;
        }

        // Views are touched only when bit 2 or 4 is set; otherwise both locals stay 0 and are not
        // applied.
        if ((dirtyFlags & 6) != 0) {
            this.emptyGroup.setVisibility(emptyGroupVisibility);
            this.resultsList.setVisibility(resultsListVisibility);
        }
        // Runs the header's pending bindings in the same pass, whether or not this binding's own
        // flags changed.
        ViewDataBinding.executeBindingsOn(this.includedHeader);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header also counts, so callers wait for both bindings.
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the full-rebind bit (4), which executeBindings masks with 6 to reapply the
            // visibility pair.
            dirtyFlags = 4L;
        }
        includedHeader.invalidateAll();
        requestRebind();
    }

    private SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 local binding, then the views in superclass order; the header binding from slot
        // 3 is cast to CardHeaderBinding, so the include must keep a layout that produces that
        // binding type.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.Barrier) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (OutfitRegularEditText) bindings[6]
                , (androidx.constraintlayout.widget.Group) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (androidx.constraintlayout.widget.Group) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (CardHeaderBinding) bindings[3]
                , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[12]
                , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[14]
                , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[13]
                , (View) bindings[4]
        );
        this.rootLayout.setTag(null);
        // Clears the tags that mapBindings used to find the empty group and the results list.
        this.emptyGroup.setTag(null);
        this.resultsList.setTag(null);
        // Makes the header a contained binding, so its rebind requests go through this binding.
        setContainedBinding(this.includedHeader);
        setRootTag(root);
        invalidateAll();
    }

}
