/*
 * Holds final references to the title, two text views and divider of the item_help_feedback
 * layout. A concrete subclass fills them through the protected constructor, and the inflate
 * methods create that subclass by inflating the layout.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public abstract class HelpFeedbackItemBinding extends ViewDataBinding {

    // views for binding
    public final OutfitSemiBoldTextView titleText;

    public final OutfitRegularTextView textView1;

    public final OutfitRegularTextView textView2;

    public final View divider;

    /**
     * Arguments are positional; swapping textView1 and textView2 still compiles but wires each
     * field to the other view.
     */
    protected HelpFeedbackItemBinding(Object bindingComponent, View root, int localFieldCount
            , OutfitSemiBoldTextView titleText, OutfitRegularTextView textView1, OutfitRegularTextView textView2, View divider) {

        super(bindingComponent, root, localFieldCount);

        this.titleText = titleText;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.divider = divider;


    }

    /**
     * Delegates with DataBindingUtil's default binding component.
     */
    public static HelpFeedbackItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {

        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());

    }

    @Deprecated
    public static HelpFeedbackItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {

        // Throws ClassCastException if the binding made for item_help_feedback is not a
        // HelpFeedbackItemBinding subclass.
        return (HelpFeedbackItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.raltevik.epicon.R.layout.item_help_feedback, root, attachToRoot, bindingComponent);

    }

}
