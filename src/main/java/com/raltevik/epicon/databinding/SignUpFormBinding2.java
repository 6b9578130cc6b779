package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.editText.OutfitRegularEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds a three-field password form plus an included toolbar. toolbar is a nested binding, not a
 * View.
 */
public abstract class SignUpFormBinding2 extends ViewDataBinding {

    public final OutfitSemiBoldButton submitButton;

    public final ConstraintLayout rootLayout;

    public final OutfitRegularEditText confirmPasswordInput;

    public final OutfitRegularEditText currentPasswordInput;

    public final OutfitRegularEditText newPasswordInput;

    public final TextInputLayout confirmPasswordLayout;

    public final TextInputLayout currentPasswordLayout;

    public final TextInputLayout newPasswordLayout;

    public final CardHeaderBinding toolbar;

    /**
     * The three edit texts, and likewise the three layouts, share a type and go in the order
     * current, new, confirm. A misordered argument compiles but attaches each field to the wrong
     * input.
     */
    protected SignUpFormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        OutfitSemiBoldButton submitButton, ConstraintLayout rootLayout,
        OutfitRegularEditText currentPasswordInput, OutfitRegularEditText newPasswordInput,
        OutfitRegularEditText confirmPasswordInput, TextInputLayout currentPasswordLayout,
        TextInputLayout newPasswordLayout, TextInputLayout confirmPasswordLayout,
        CardHeaderBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.rootLayout = rootLayout;
        this.currentPasswordInput = currentPasswordInput;
        this.newPasswordInput = newPasswordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.currentPasswordLayout = currentPasswordLayout;
        this.newPasswordLayout = newPasswordLayout;
        this.confirmPasswordLayout = confirmPasswordLayout;
        this.toolbar = toolbar;
    }
}
