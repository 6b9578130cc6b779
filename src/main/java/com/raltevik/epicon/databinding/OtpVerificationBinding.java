/*
 * Stores a submit button, an included CardHeaderBinding, an image and an OtpTextView, each
 * assigned once by the protected constructor that a concrete subclass calls with the views.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.otptextview.OtpTextView;

public abstract class OtpVerificationBinding extends ViewDataBinding {

    // views for binding
    public final OutfitSemiBoldButton buttonSubmit;

    /**
     * A nested binding for an included layout rather than a view.
     */
    public final CardHeaderBinding includedProgress;

    public final AppCompatImageView imageView;

    public final OtpTextView otpTextView;

    protected OtpVerificationBinding(Object bindingComponent, View root, int localFieldCount
            , OutfitSemiBoldButton buttonSubmit, CardHeaderBinding includedProgress, AppCompatImageView imageView, OtpTextView otpTextView) {

        super(bindingComponent, root, localFieldCount);

        this.buttonSubmit = buttonSubmit;
        this.includedProgress = includedProgress;
        this.imageView = imageView;
        this.otpTextView = otpTextView;


    }

}
