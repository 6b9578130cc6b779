package com.raltevik.epicon.databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.editText.OutfitRegularEditText;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract, so it only fixes the view set and the field names; building an instance needs a
 * subclass that passes the views in.
 */
public abstract class AddressFormBinding extends ViewDataBinding {

    public final OutfitSemiBoldButton saveButton;
    public final ConstraintLayout rootLayout;
    public final OutfitRegularEditText nameEditText;
    public final OutfitRegularEditText phoneEditText;
    public final OutfitRegularEditText emailEditText;
    public final OutfitRegularEditText addressEditText;
    public final Spinner countrySpinner;
    public final TextInputLayout nameLayout;
    public final TextInputLayout phoneLayout;
    public final TextInputLayout emailLayout;
    public final TextInputLayout addressLayout;
    /**
     * A nested binding rather than a view, so the included layout's own views are reached through
     * this object's fields.
     */
    public final ItemLabelBinding includedBinding;
    public final OutfitMediumTextView titleText;
    public final OutfitRegularTextView errorText;

    protected AddressFormBinding(Object component,
                                 View root,
                                 int fieldCount,
                                 OutfitSemiBoldButton saveButton,
                                 ConstraintLayout rootLayout,
                                 OutfitRegularEditText nameEditText,
                                 OutfitRegularEditText phoneEditText,
                                 OutfitRegularEditText emailEditText,
                                 OutfitRegularEditText addressEditText,
                                 Spinner countrySpinner,
                                 TextInputLayout nameLayout,
                                 TextInputLayout phoneLayout,
                                 TextInputLayout emailLayout,
                                 TextInputLayout addressLayout,
                                 ItemLabelBinding includedBinding,
                                 OutfitMediumTextView titleText,
                                 OutfitRegularTextView errorText) {
        // Calling the base constructor first lets ViewDataBinding record the root view and size
        // its observer storage from fieldCount before any field here is assigned.
        super(component, root, fieldCount);
        this.saveButton = saveButton;
        this.rootLayout = rootLayout;
        this.nameEditText = nameEditText;
        this.phoneEditText = phoneEditText;
        this.emailEditText = emailEditText;
        this.addressEditText = addressEditText;
        this.countrySpinner = countrySpinner;
        this.nameLayout = nameLayout;
        this.phoneLayout = phoneLayout;
        this.emailLayout = emailLayout;
        this.addressLayout = addressLayout;
        this.includedBinding = includedBinding;
        this.titleText = titleText;
        this.errorText = errorText;
    }
}
