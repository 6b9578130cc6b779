/*
 * Holds a profile form's views as final fields. These are two icons, two buttons, three
 * containers, three edit texts each paired with a TextInputLayout, two LinearLayouts, a
 * RecyclerView, a country Spinner, four text views and the binding of an included
 * CardHeaderBinding layout. The class is abstract with no inflate method, so a subclass finds
 * these views and passes them to the constructor, which stores each one once. Nothing in this
 * class reads or changes the views.
 */
package com.raltevik.epicon.databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

public abstract class ProfileFormBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView backIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView closeIcon;
    @NonNull
    public final com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton saveButton;
    @NonNull
    public final com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton cancelButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout firstContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout secondContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout thirdContainer;
    @NonNull
    public final com.raltevik.epicon.utils.customview.editText.OutfitRegularEditText firstEditText;
    @NonNull
    public final com.raltevik.epicon.utils.customview.editText.OutfitRegularEditText secondEditText;
    @NonNull
    public final com.raltevik.epicon.utils.customview.editText.OutfitRegularEditText thirdEditText;
    @NonNull
    public final android.widget.LinearLayout firstLayout;
    @NonNull
    public final android.widget.LinearLayout secondLayout;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final Spinner countrySpinner;
    @NonNull
    public final TextInputLayout firstInputLayout;
    @NonNull
    public final TextInputLayout secondInputLayout;
    @NonNull
    public final TextInputLayout thirdInputLayout;
    /**
     * A nested binding, not a view, so the header's own views are reached through its fields.
     */
    @NonNull
    public final CardHeaderBinding headerLayout;
    @NonNull
    public final com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView titleText;
    @NonNull
    public final com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView subtitleText;
    @NonNull
    public final com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView descriptionText;
    @NonNull
    public final com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView footerText;
    /**
     * Assigns 22 values in parameter order. Many of them share a type: three ConstraintLayouts,
     * three OutfitRegularEditTexts, three TextInputLayouts and two OutfitBoldTextViews. A subclass
     * must pass each group in exactly this order, since a swap compiles but silently attaches a
     * field to another view. localFieldCount goes to ViewDataBinding unchanged.
     */
    protected ProfileFormBinding(Object component, View view, int localFieldCount, androidx.appcompat.widget.AppCompatImageView backIcon, androidx.appcompat.widget.AppCompatImageView closeIcon, com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton saveButton, com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton cancelButton, androidx.constraintlayout.widget.ConstraintLayout firstContainer, androidx.constraintlayout.widget.ConstraintLayout secondContainer, androidx.constraintlayout.widget.ConstraintLayout thirdContainer, com.raltevik.epicon.utils.customview.editText.OutfitRegularEditText firstEditText, com.raltevik.epicon.utils.customview.editText.OutfitRegularEditText secondEditText, com.raltevik.epicon.utils.customview.editText.OutfitRegularEditText thirdEditText, android.widget.LinearLayout firstLayout, android.widget.LinearLayout secondLayout, RecyclerView itemList, Spinner countrySpinner, TextInputLayout firstInputLayout, TextInputLayout secondInputLayout, TextInputLayout thirdInputLayout, CardHeaderBinding headerLayout, com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView titleText, com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView subtitleText, com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView descriptionText, com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView footerText) {
        super(component, view, localFieldCount);
        this.backIcon = backIcon;
        this.closeIcon = closeIcon;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.thirdEditText = thirdEditText;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.itemList = itemList;
        this.countrySpinner = countrySpinner;
        this.firstInputLayout = firstInputLayout;
        this.secondInputLayout = secondInputLayout;
        this.thirdInputLayout = thirdInputLayout;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.footerText = footerText;
    }
}
