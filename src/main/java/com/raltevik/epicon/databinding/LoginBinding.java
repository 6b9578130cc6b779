/*
 * Binds the sign-in screen layout: a mobile-or-email input with country code, helper texts, next
 * and password buttons, and three icon views, together with one included toolbar layout.
 * mapBindings fills a 20-slot array. Slot 0 is the root, found by tag, and it is also the parent
 * of the include. Slot 1 holds the included binding, and slots 2 to 19 are found by view id. There
 * are no variables or observed fields, so each rebind only clears the dirty flag and runs the
 * nested binding. Pending checks, invalidation and the lifecycle owner all pass through to it as
 * well.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.editText.NoPasteOutfitRegularEditText;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.google.android.material.textfield.TextInputLayout;

public class LoginBinding extends NoPasteEditTextLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags = -1L;

    static {
        // Twenty slots match the count given to mapBindings below. setIncludes puts the include
        // inside slot 0, the root, and its binding in slot 1.
        includes = new ViewDataBinding.IncludedLayouts(20);
        includes.setIncludes(0, new String[]{"item_toolbar"}, new int[]{1},
                new int[]{R.layout.item_toolbar});
    }

    static {
        // Ids map to slots 2 through 19 in order. Adding a view id means a slot of 20 or more,
        // which overflows unless both counts of 20 grow with it.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_sign_in_register_to_continue, 2);
        viewsWithIds.put(R.id.til_mobile_email_no, 3);
        viewsWithIds.put(R.id.ll_email_no, 4);
        viewsWithIds.put(R.id.cl_country_code, 5);
        viewsWithIds.put(R.id.tv_country_code, 6);
        viewsWithIds.put(R.id.appCompatImageView2, 7);
        viewsWithIds.put(R.id.et_mobile_email_no, 8);
        viewsWithIds.put(R.id.tv_helper, 9);
        viewsWithIds.put(R.id.tv_helper_1, 10);
        viewsWithIds.put(R.id.tv_get_help, 11);
        viewsWithIds.put(R.id.btn_next, 12);
        viewsWithIds.put(R.id.tv_login_with_password, 13);
        viewsWithIds.put(R.id.tv_next_btn, 14);
        viewsWithIds.put(R.id.tv_continue_with, 15);
        viewsWithIds.put(R.id.ivFacebook, 16);
        viewsWithIds.put(R.id.ivGoogle, 17);
        viewsWithIds.put(R.id.ivTwitter, 18);
        viewsWithIds.put(R.id.frame_layout, 19);
    }

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 20 must cover slot 19; the private constructor then casts each slot.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 20,
                        includes, viewsWithIds));
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the nested toolbar binding shares it.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared for this layout, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reset under the same lock that hasPendingBindings and invalidateAll use.
        synchronized (this) {
            dirtyFlags = 0;
        }
        // The nested binding carries the only expressions to execute.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending nested binding makes this one report pending as well.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks work pending until the next executeBindings; the initial -1
            // does the same before the first pass.
            dirtyFlags = 2;
        }
        // Invalidation is pushed down to the toolbar before the rebind is scheduled.
        toolbar.invalidateAll();
        requestRebind();
    }

    private LoginBinding(DataBindingComponent bindingComponent,
                         View root,
                         Object[] bindings) {
        // The local field count is 1. Slots are passed in the superclass's parameter order, not
        // slot order. For example, slot 7 goes first, slot 12 second and slot 0 third, and the
        // included binding from slot 1 sits in the middle.
        super(bindingComponent, root, 1,
                (AppCompatImageView) bindings[7],
                (OutfitSemiBoldButton) bindings[12],
                (ConstraintLayout) bindings[0],
                (ConstraintLayout) bindings[5],
                (NoPasteOutfitRegularEditText) bindings[8],
                (FrameLayout) bindings[19],
                (ImageView) bindings[16],
                (ImageView) bindings[17],
                (ImageView) bindings[18],
                (LinearLayout) bindings[4],
                (TextInputLayout) bindings[3],
                (ItemLabelBinding) bindings[1],
                (OutfitRegularTextView) bindings[15],
                (OutfitRegularTextView) bindings[6],
                (OutfitRegularTextView) bindings[11],
                (OutfitRegularTextView) bindings[9],
                (OutfitRegularTextView) bindings[10],
                (OutfitSemiBoldButton) bindings[13],
                (OutfitSemiBoldButton) bindings[14],
                (OutfitMediumTextView) bindings[2]);
        // Frees the tag that mapBindings used to find the root.
        this.clRoot.setTag(null);
        // Links the toolbar binding to this parent.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Queues the first binding pass.
        invalidateAll();
    }
}
