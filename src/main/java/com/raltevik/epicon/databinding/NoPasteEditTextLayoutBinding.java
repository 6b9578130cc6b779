/*
 * Gathers typed references to the views of a form. These are a NoPasteOutfitRegularEditText inside
 * a TextInputLayout, three OutfitSemiBoldButtons, a back image, three ImageViews, two
 * ConstraintLayouts, a FrameLayout, a LinearLayout, five regular text views, a title and an
 * included ItemLabelBinding. Every field is public and final. The protected constructor is the
 * single place they are assigned, taking the views from a concrete subclass in the same order as
 * the parameter list.
 */
package com.raltevik.epicon.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.editText.NoPasteOutfitRegularEditText;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.google.android.material.textfield.TextInputLayout;

public abstract class NoPasteEditTextLayoutBinding extends ViewDataBinding {

    // views for binding
    public final AppCompatImageView backButton;

    public final OutfitSemiBoldButton btnContinue;

    /**
     * clRoot and layoutContent share the ConstraintLayout type, so only argument position tells
     * them apart.
     */
    public final ConstraintLayout clRoot;

    public final ConstraintLayout layoutContent;

    /**
     * Typed as the custom NoPasteOutfitRegularEditText, so that class's own methods are reachable
     * without a cast.
     */
    public final NoPasteOutfitRegularEditText etMobileEmail;

    public final FrameLayout frameLayout;

    public final ImageView imageView1;

    public final ImageView imageView2;

    public final ImageView imageView3;

    public final LinearLayout linearLayout;

    public final TextInputLayout textInputLayout;

    /**
     * A nested ItemLabelBinding for an included layout, not a view; the toolbar's views are
     * reached through its fields.
     */
    public final ItemLabelBinding toolbar;

    public final OutfitRegularTextView textView1;

    public final OutfitRegularTextView textView2;

    public final OutfitRegularTextView textView3;

    public final OutfitRegularTextView textView4;

    public final OutfitRegularTextView textView5;

    public final OutfitSemiBoldButton btnLoginWithPassword;

    public final OutfitSemiBoldButton btnSendOtp;

    public final OutfitMediumTextView titleText;

    /**
     * Several parameters share a type (the three buttons, three ImageViews, five text views), so
     * passing two of them in swapped order compiles silently but binds each field to the other
     * view.
     */
    protected NoPasteEditTextLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatImageView backButton, OutfitSemiBoldButton btnContinue, ConstraintLayout clRoot, ConstraintLayout layoutContent
            , NoPasteOutfitRegularEditText etMobileEmail, FrameLayout frameLayout, ImageView imageView1, ImageView imageView2
            , ImageView imageView3, LinearLayout linearLayout, TextInputLayout textInputLayout, ItemLabelBinding toolbar, OutfitRegularTextView textView1, OutfitRegularTextView textView2, OutfitRegularTextView textView3, OutfitRegularTextView textView4, OutfitRegularTextView textView5, OutfitSemiBoldButton btnLoginWithPassword, OutfitSemiBoldButton btnSendOtp, OutfitMediumTextView titleText) {

        super(bindingComponent, root, localFieldCount);

        this.backButton = backButton;
        this.btnContinue = btnContinue;
        this.clRoot = clRoot;
        this.layoutContent = layoutContent;
        this.etMobileEmail = etMobileEmail;
        this.frameLayout = frameLayout;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.linearLayout = linearLayout;
        this.textInputLayout = textInputLayout;
        this.toolbar = toolbar;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.btnLoginWithPassword = btnLoginWithPassword;
        this.btnSendOtp = btnSendOtp;
        this.titleText = titleText;


    }

}
