/*
 * Holds typed references to a transaction history row of four text views for title, amount, date
 * and status, plus a divider, with no root layout field. The static inflate pair builds the
 * binding for R.layout.item_transaction_history through the data binding library.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

public abstract class TransactionHistoryItemBinding extends ViewDataBinding {

    public final OutfitRegularTextView titleText;
    public final OutfitRegularTextView amountText;
    public final OutfitRegularTextView dateText;
    public final OutfitRegularTextView statusText;
    public final View dividerView;

    protected TransactionHistoryItemBinding(Object obj, View view, int i,
                                            OutfitRegularTextView outfitRegularTextView,
                                            OutfitRegularTextView outfitRegularTextView2,
                                            OutfitRegularTextView outfitRegularTextView3,
                                            OutfitRegularTextView outfitRegularTextView4,
                                            View view2) {
        // Argument order decides which text view lands in which field. A subclass must pass them
        // as title, amount, date and status.
        super(obj, view, i);
        this.titleText = outfitRegularTextView;
        this.amountText = outfitRegularTextView2;
        this.dateText = outfitRegularTextView3;
        this.statusText = outfitRegularTextView4;
        this.dividerView = view2;
    }

    public static TransactionHistoryItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Uses the default component and forwards the boolean as attach-to-parent.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TransactionHistoryItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // Casts the binding that inflateInternal returns for that layout to this type.
        return (TransactionHistoryItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_transaction_history, viewGroup, z, obj);
    }
}
