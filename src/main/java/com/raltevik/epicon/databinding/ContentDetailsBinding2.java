/*
 * Binds a detail-info layout under a NestedScrollView root: a title, a close icon, a description,
 * a divider view, and eight label/value text pairs (language, genre, release date, production,
 * region of origin, season, cast, director), each followed by a Barrier. The public constructor
 * maps the 29 slots with mapBindings. The private constructor passes them to DetailInfoBinding in
 * that superclass's parameter order, not in slot order. There are no variables or observed fields,
 * so executeBindings() only resets the dirtyFlags that invalidateAll() sets.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

//Detail info binding
public class ContentDetailsBinding2 extends DetailInfoBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Each label, value and barrier takes three consecutive slots starting at 5, so language uses
     * 5, 6, 7 and director uses 26, 27, 28. Slots 1 to 4 hold the header views and slot 0 the
     * root.
     */
    private static final SparseIntArray viewIds;
    private long dirtyFlags = -1L;
    private final NestedScrollView rootScrollView;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_title, 1);
        sparseIntArray.put(R.id.iv_close, 2);
        sparseIntArray.put(R.id.tv_description, 3);
        sparseIntArray.put(R.id.view_1, 4);
        sparseIntArray.put(R.id.tv_language, 5);
        sparseIntArray.put(R.id.tv_language_value, 6);
        sparseIntArray.put(R.id.barrier_language, 7);
        sparseIntArray.put(R.id.tv_genre, 8);
        sparseIntArray.put(R.id.tv_genre_value, 9);
        sparseIntArray.put(R.id.barrier_genre, 10);
        sparseIntArray.put(R.id.tv_release_date, 11);
        sparseIntArray.put(R.id.tv_release_date_value, 12);
        sparseIntArray.put(R.id.barrier_release_date, 13);
        sparseIntArray.put(R.id.tv_production, 14);
        sparseIntArray.put(R.id.tv_production_value, 15);
        sparseIntArray.put(R.id.barrier_production, 16);
        sparseIntArray.put(R.id.tv_region_of_origin, 17);
        sparseIntArray.put(R.id.tv_region_of_origin_value, 18);
        sparseIntArray.put(R.id.barrier_region_of_origin, 19);
        sparseIntArray.put(R.id.tv_season, 20);
        sparseIntArray.put(R.id.tv_season_value, 21);
        sparseIntArray.put(R.id.barrier_season, 22);
        sparseIntArray.put(R.id.tv_cast, 23);
        sparseIntArray.put(R.id.tv_cast_value, 24);
        sparseIntArray.put(R.id.barrier_cast, 25);
        sparseIntArray.put(R.id.tv_director, 26);
        sparseIntArray.put(R.id.tv_director_value, 27);
        sparseIntArray.put(R.id.barrier_director, 28);
    }

    public ContentDetailsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 29 is the root slot plus the 28 ids mapped above; adding a view to viewIds means raising
        // this count with it.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 29, includes, viewIds));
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private ContentDetailsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The argument order follows DetailInfoBinding's constructor: the eight barriers first
        // (cast 25, director 28, genre 10, language 7, production 16, region 19, release date 13,
        // season 22), then the close icon, then the text views, with the title (slot 1) and
        // divider (slot 4) last. Most of these are OutfitRegularTextView, so a swapped index still
        // casts and binds the wrong view to a field.
        super(bindingComponent, view, 0, (Barrier) bindings[25], (Barrier) bindings[28], (Barrier) bindings[10], (Barrier) bindings[7], (Barrier) bindings[16], (Barrier) bindings[19], (Barrier) bindings[13], (Barrier) bindings[22], (AppCompatImageView) bindings[2], (OutfitRegularTextView) bindings[23], (OutfitRegularTextView) bindings[24], (OutfitRegularTextView) bindings[3], (OutfitRegularTextView) bindings[26], (OutfitRegularTextView) bindings[27], (OutfitRegularTextView) bindings[8], (OutfitRegularTextView) bindings[9], (OutfitRegularTextView) bindings[5], (OutfitRegularTextView) bindings[6], (OutfitRegularTextView) bindings[14], (OutfitRegularTextView) bindings[15], (OutfitRegularTextView) bindings[17], (OutfitRegularTextView) bindings[18], (OutfitRegularTextView) bindings[11], (OutfitRegularTextView) bindings[12], (OutfitRegularTextView) bindings[20], (OutfitRegularTextView) bindings[21], (OutfitSemiBoldTextView) bindings[1], (View) bindings[4]);
        NestedScrollView nestedScrollView = (NestedScrollView) bindings[0];
        this.rootScrollView = nestedScrollView;
        // The root's tag is cleared once mapping is done; setRootTag then links this binding to
        // view, and invalidateAll() marks it for a first rebind.
        nestedScrollView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
