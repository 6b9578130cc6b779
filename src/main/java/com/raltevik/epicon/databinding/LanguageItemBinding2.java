/*
 * Binds a language list item with a banner image and two name text views, and supplies them to
 * LanguageItemBinding. The constructor chain maps four slots from the hierarchy, casts slots 1 to
 * 3 into the superclass fields, keeps slot 0 as the root and then marks everything dirty. Since
 * there are no variables, rebinding does nothing beyond clearing the dirty flag.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;

public class LanguageItemBinding2 extends LanguageItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;

    private long dirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        includes = null;
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.iv_language_banner, 1);
        viewsWithIds.put(R.id.tv_language_name_1, 2);
        // The two name views are cast to different types: slot 2 to a bold text view and slot 3 to
        // a semi-bold one. Swapping their slot numbers would make those casts throw
        // ClassCastException.
        viewsWithIds.put(R.id.tv_language_name_2, 3);
    }

    public LanguageItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent
                , root
                , ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds)
        );
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller the variable id was not consumed.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Schedules executeBindings for a later pass instead of running it now.
        requestRebind();
    }

    private LanguageItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView) bindings[2]
                , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

}
