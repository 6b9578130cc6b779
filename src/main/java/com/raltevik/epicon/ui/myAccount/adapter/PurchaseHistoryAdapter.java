/*
 * Shows past plan purchases in a RecyclerView, one TransactionHistoryItemBinding row per
 * PurchaseData. onCreateViewHolder inflates a row, and onBindViewHolder hands the position to the
 * holder's bind. bind reads that purchase from the adapter's list and fills the title, amount,
 * date and membership-range texts.
 */
package com.raltevik.epicon.ui.myAccount.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.databinding.TransactionHistoryItemBinding;
import com.raltevik.epicon.model.plans.PurchaseData;
import com.raltevik.epicon.utils.Utils;
import com.raltevik.epicon.utils.extensions.AnyExtensionKt;

import java.util.List;
import java.util.Locale;

public final class PurchaseHistoryAdapter extends RecyclerView.Adapter<PurchaseHistoryAdapter.PurchaseHistoryViewHolder> {
    private final String logTag = "PurchaseHistoryAdapter";

    /**
     * Held by reference, not copied. Changes to the caller's list appear only after the adapter is
     * notified.
     */
    private final List<PurchaseData> purchases;

    public PurchaseHistoryAdapter(List<PurchaseData> purchases) {
        this.purchases = purchases;
    }

    @Override
    public PurchaseHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TransactionHistoryItemBinding binding = TransactionHistoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PurchaseHistoryViewHolder(binding);
    }

    public final class PurchaseHistoryViewHolder extends RecyclerView.ViewHolder {
        private final TransactionHistoryItemBinding binding;

        public PurchaseHistoryViewHolder(TransactionHistoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @SuppressLint("SetTextI18n")
        public final void bind(int position) {
            PurchaseData purchase = purchases.get(position);
            String startDate;
            String endDate;

            // A present start date is formatted as dd/MM/yyyy through Utils.getTime and reused in
            // the status line. A missing one becomes an empty string there.
            if ((startDate = AnyExtensionKt.notNull(purchase.getSubscription_start_date())) != null) {
                startDate = Utils.INSTANCE.getTime(startDate, "dd/MM/yyyy");
                binding.dateText.setText(startDate);
            } else {
                startDate = "";
            }

            endDate = (endDate = AnyExtensionKt.notNull(purchase.getSubscription_end_date())) != null ? Utils.INSTANCE.getTime(endDate, "dd/MM/yyyy") : "";
            // Joins the membership label with both dates. With both dates missing, the text is the
            // label followed by ":  - ".
            binding.statusText.setText(binding.statusText.getContext().getString(R.string.membership) + ": " + startDate + " - " + endDate);

            String title;
            if ((title = AnyExtensionKt.notNull(purchase.getPlan_status())) != null) {
                binding.titleText.setText(title);
            }

            String planPrice;
            // With both amount and currency present, the currency is upper-cased and put in front:
            // currency usd and amount 499 give "USD 499". planPrice is then nulled so the
            // price-only branch is skipped. Locale.ROOT keeps the upper-casing the same whatever
            // the device language.
            if ((planPrice = AnyExtensionKt.notNull(purchase.getPlan_amount())) != null) {
                String planCurrency;
                if ((planCurrency = AnyExtensionKt.notNull(purchase.getCurrency())) != null) {
                    binding.amountText.setText(planCurrency.toUpperCase(Locale.ROOT) + " " + planPrice);
                    planPrice = null;
                }
                if (planPrice != null) {
                    binding.amountText.setText(planPrice);
                }
            }
            // Applies the new texts now rather than on the next frame, so the row is measured with
            // its bound content.
            binding.executePendingBindings();
        }
    }

    @Override
    public void onBindViewHolder(PurchaseHistoryViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return purchases.size();
    }
}
