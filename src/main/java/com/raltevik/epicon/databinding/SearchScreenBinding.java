/*
 * Binds the search screen: a search field with search, clear and mic icons, a TabLayout, and four
 * sections (recent searches, trending searches, a top result card and other results), each with a
 * ConstraintLayout Group, plus a no-result text. mapBindings finds all 27 views, the root
 * included, and the private constructor hands them to SearchResultsBinding2. No variables or
 * observed fields exist, so a rebind requested by invalidateAll() only clears dirtyFlags.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.editText.OutfitRegularEditText;
import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

public class SearchScreenBinding extends SearchResultsBinding2 {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots follow layout order: 1 to 7 are the search bar and tabs, 8 to 12 recent search, 13 to
     * 15 trending, 16 to 22 the top result, 23 to 25 other results and 26 the no-result text. Slot
     * 0 is the root.
     */
    private static final SparseIntArray viewIds;
    private long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.view_1, 1);
        sparseIntArray.put(R.id.iv_search, 2);
        sparseIntArray.put(R.id.et_search, 3);
        sparseIntArray.put(R.id.barrier_1, 4);
        sparseIntArray.put(R.id.iv_clear, 5);
        sparseIntArray.put(R.id.iv_mic, 6);
        sparseIntArray.put(R.id.tabLayout, 7);
        sparseIntArray.put(R.id.group_recent_search, 8);
        sparseIntArray.put(R.id.tv_recent_search, 9);
        sparseIntArray.put(R.id.tv_clear_all_recent_search, 10);
        sparseIntArray.put(R.id.barrier_2, 11);
        sparseIntArray.put(R.id.rv_recent_search, 12);
        sparseIntArray.put(R.id.group_trending_search, 13);
        sparseIntArray.put(R.id.tv_trending_search, 14);
        sparseIntArray.put(R.id.rv_trending_search, 15);
        sparseIntArray.put(R.id.group_top_result, 16);
        sparseIntArray.put(R.id.tv_top_result, 17);
        sparseIntArray.put(R.id.view_2, 18);
        sparseIntArray.put(R.id.iv_top_result_banner, 19);
        sparseIntArray.put(R.id.tv_top_result_title, 20);
        sparseIntArray.put(R.id.tv_top_result_description, 21);
        sparseIntArray.put(R.id.tv_top_result_watch_content, 22);
        sparseIntArray.put(R.id.group_other_result, 23);
        sparseIntArray.put(R.id.tv_other_result, 24);
        sparseIntArray.put(R.id.rv_other_result, 25);
        sparseIntArray.put(R.id.tv_no_result_found, 26);
    }

    public SearchScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 27 is the root plus the 26 mapped ids, so this count must stay in step with viewIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 27, includes, viewIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted; every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings() return true; besides the initial -1L, 1L is the only
            // value set here.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private SearchScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow SearchResultsBinding2's parameters, not slot order: barriers 4 and 11,
        // root 0, edit text 3, the groups as 23, 8, 16, 13, icons 5, 6, 2, banner 19, lists 25,
        // 12, 15, and tabs 7, then the text views and the plain views 1 and 18. Neighbours often
        // share a type (four Groups, three RecyclerViews, six OutfitSemiBoldTextViews), so a
        // swapped index among them still casts and binds the wrong view.
        super(bindingComponent, view, 0, (Barrier) bindings[4], (Barrier) bindings[11], (ConstraintLayout) bindings[0], (OutfitRegularEditText) bindings[3], (Group) bindings[23], (Group) bindings[8], (Group) bindings[16], (Group) bindings[13], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[2], (ShapeableImageView) bindings[19], (RecyclerView) bindings[25], (RecyclerView) bindings[12], (RecyclerView) bindings[15], (TabLayout) bindings[7], (OutfitMediumTextView) bindings[10], (OutfitSemiBoldTextView) bindings[26], (OutfitSemiBoldTextView) bindings[24], (OutfitSemiBoldTextView) bindings[9], (OutfitSemiBoldTextView) bindings[17], (OutfitRegularTextView) bindings[21], (OutfitBoldTextView) bindings[20], (OutfitSemiBoldTextView) bindings[22], (OutfitSemiBoldTextView) bindings[14], (View) bindings[1], (View) bindings[18]);
        // Clearing the root's tag comes before setRootTag(view), and invalidateAll() runs last,
        // once every field is set.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
