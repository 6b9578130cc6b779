/*
 * Connects the edit profile form to AuthFormBinding: an included common_toolbar, avatar and
 * decoration images, a name input with its clear icon, date-of-birth and restriction texts, three
 * section views, an update button and a delete text. The public constructor maps 18 slots, and the
 * private one casts them in the superclass's parameter order and registers the toolbar as a
 * contained child binding. Lifecycle owner, invalidation, pending checks and execution all reach
 * the child, so the form and its toolbar rebind as one. No variables exist, so executeBindings
 * does nothing for this layout itself except clear its flag.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.editText.OutfitRegularEditText;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;

public class EditProfileBinding extends AuthFormBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the 18 slots. setIncludes(0, ...) places the common_toolbar include found under
        // the root (slot 0) into slot 1, which becomes includedLayout.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, new String[]{"common_toolbar"}, new int[]{1}, new int[]{R.layout.common_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 17 come from ids. For example, R.id.btn_update maps to slot 16, which is the
        // first view argument to super and is cast to OutfitSemiBoldButton.
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.imageView6, 3);
        sViewsWithIds.put(R.id.outfitSemiBoldTextView, 4);
        sViewsWithIds.put(R.id.til_profile_name, 5);
        sViewsWithIds.put(R.id.et_profile_name, 6);
        sViewsWithIds.put(R.id.iv_clear, 7);
        sViewsWithIds.put(R.id.tv_dob, 8);
        sViewsWithIds.put(R.id.tv_restrictions, 9);
        // The section views are numbered in reverse: view_section_3 takes slot 10 and
        // view_section_1 takes slot 12. Below, slots 12, 11 and 10 are passed in that order.
        sViewsWithIds.put(R.id.view_section_3, 10);
        sViewsWithIds.put(R.id.view_section_2, 11);
        sViewsWithIds.put(R.id.view_section_1, 12);
        sViewsWithIds.put(R.id.tv_dob_answer, 13);
        sViewsWithIds.put(R.id.tv_maturity_restriction, 14);
        sViewsWithIds.put(R.id.imageView7, 15);
        sViewsWithIds.put(R.id.btn_update, 16);
        sViewsWithIds.put(R.id.tvDeleteProfile, 17);
    }

    public EditProfileBinding(DataBindingComponent bindingComponent, View root) {
        // 18 slots: slot 0 is the root, slot 1 the include and slots 2 to 17 the ids, so
        // bindings[17] is the last valid index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    /**
     * -1 keeps the binding pending until the first execution.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar gets the same lifecycle owner, so its observers stop and start with
        // this screen.
        this.includedLayout.setLifecycleOwner(lifecycleOwner);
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
            mDirtyFlags = 0L;
        }
        // Child bindings run after this binding's flag is reset, so the toolbar is brought up to
        // date in the same pass.
        ViewDataBinding.executeBindingsOn(this.includedLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked only when this binding is clean: a pending toolbar still makes the form report
        // pending.
        if (this.includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit value 2. The toolbar is invalidated too, so both report pending until the
            // scheduled pass runs.
            mDirtyFlags = 2L;
        }
        this.includedLayout.invalidateAll();
        requestRebind();
    }

    private EditProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed local field. Arguments follow the superclass parameters, not
        // slot order: slot 16 comes first and slot 0 second.
        super(bindingComponent, root, 1
                , (OutfitSemiBoldButton) bindings[16]
                , (ConstraintLayout) bindings[0]
                , (OutfitRegularEditText) bindings[6]
                , (AppCompatImageView) bindings[3]
                , (ImageView) bindings[15]
                , (CardHeaderBinding) bindings[1]
                , (ShapeableImageView) bindings[2]
                , (ImageView) bindings[7]
                , (OutfitSemiBoldTextView) bindings[4]
                , (TextInputLayout) bindings[5]
                , (OutfitRegularTextView) bindings[17]
                , (OutfitRegularTextView) bindings[8]
                , (OutfitRegularTextView) bindings[13]
                , (OutfitRegularTextView) bindings[14]
                , (OutfitRegularTextView) bindings[9]
                , (View) bindings[12]
                , (View) bindings[11]
                , (View) bindings[10]
        );
        // Clears the root's layout tag before registering the child. setContainedBinding needs
        // includedLayout, which super has already assigned.
        this.rootLayout.setTag(null);
        setContainedBinding(this.includedLayout);
        setRootTag(root);
        invalidateAll();
    }
}
