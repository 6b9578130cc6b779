/*
 * Lists plans as selectable cards and reports choices back through the PlanSelect callback. Each
 * row shows the plan name and its price to at most two decimals. It adds a struck-through original
 * price when the two prices differ, and a benefits link when the plan has benefits. Tapping a card
 * stores the row index in selectPos, saves that Plan on the application object and rebinds every
 * row; the rebind of the chosen row is what calls getSelectedItem. Tapping the benefits link hands
 * the displayed price text and the plan's benefit list to additionalBenefit.
 */
package com.raltevik.epicon.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.getset.Benifits;
import com.raltevik.epicon.getset.Plan;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ILBA_Plans extends RecyclerView.Adapter<ILBA_Plans.ViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * Private copy of the caller's list, so later changes to the passed list do not reach the
     * adapter until dataSetChange replaces it.
     */
    private ArrayList<Plan> planList;
    private PlanSelect planSelect;
    /**
     * Filled from the tapped row's discounted currency and price views just before
     * additionalBenefit is called, and kept afterwards.
     */
    String finalAmount, finalCurrency;
    String selectedPlan;
    boolean promoActivated=false;

    public interface PlanSelect {
        /**
         * Called with true and the row index from onBindViewHolder each time the selected row is
         * bound, so one tap can make it fire more than once.
         */
        void getSelectedItem(boolean status, int pos);

        /**
         * Currency and amount arrive as displayed text, not as numbers.
         */
        void additionalBenefit(String currency, String amount, String planName, List<Benifits> beneftList);
    }

    public ILBA_Plans(Context context, List<Plan> planList, PlanSelect planSelect) {
        this.context = context;
        this.planList = new ArrayList<>();
        this.planList.addAll(planList);
        this.planSelect = planSelect;
    }

    /**
     * Replaces the rows but leaves selectPos as it is, so the highlight stays on the same index
     * even if a different plan now sits there.
     */
    public void dataSetChange(List<Plan> planList,boolean promoActivated) {
        this.promoActivated = promoActivated;
        this.planList = new ArrayList<>();
        this.planList.addAll(planList);
        notifyDataSetChanged();
    }

    /**
     * Index of the tapped row; -1 means nothing is selected, so no row matches in
     * onBindViewHolder.
     */
    private int selectPos = -1;
    Gson gson = new Gson();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_plan, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ILBA_Plans.ViewHolder viewHolder, int i) {
        Plan plan = planList.get(i);
        viewHolder.tvPlanName.setText(plan.getName());

        String currency = null;

        // INR is shown as the rupee string resource and any other code as-is; getCurrency must not
        // return null because equals is called on it.
        currency = !plan.getCurrency().equals("INR") ? plan.getCurrency() : context.getString(R.string.rupee);

        // Both branches hide iv_make; only the benefits link depends on the benefit list being
        // non-empty.
        if (plan.getBenifitsList() != null && plan.getBenifitsList().size() > 0) {
            viewHolder.iv_make.setVisibility(View.INVISIBLE);
            viewHolder.tvBenefits.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_make.setVisibility(View.INVISIBLE);
            viewHolder.tvBenefits.setVisibility(View.INVISIBLE);
        }

        // The recommended badge is tied to row indexes 2 and 3, not to any plan field, so
        // reordering the list moves it.
        if (i == 2 || i == 3) {
            viewHolder.tvRecommended.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvRecommended.setVisibility(View.GONE);
        }

        // Drops trailing zeros and rounds to two places: 199.0 shows as 199, 199.5 as 199.5,
        // 199.456 as 199.46.
        DecimalFormat twoDForm = new DecimalFormat("0.##");
        if (plan.getActualPrice() == plan.getDiscountedPrice()) {
            viewHolder.tvActualCurrency.setVisibility(View.GONE);
            viewHolder.tvActualPrice.setVisibility(View.GONE);
            viewHolder.tvDiscountedCurrency.setText(currency);
            viewHolder.tvDiscountedPrice.setText("" + twoDForm.format(plan.getDiscountedPrice()));
        } else {
            viewHolder.tvActualCurrency.setVisibility(View.VISIBLE);
            viewHolder.tvActualPrice.setVisibility(View.VISIBLE);
            viewHolder.tvDiscountedCurrency.setText(currency);
            viewHolder.tvDiscountedPrice.setText("" + twoDForm.format(plan.getDiscountedPrice()));
            viewHolder.tvActualCurrency.setText(currency);
            viewHolder.tvActualPrice.setText("" + twoDForm.format(plan.getActualPrice()));
            // OR-ing in the strike-through flag keeps whatever paint flags the view already has.
            viewHolder.tvActualCurrency.setPaintFlags(viewHolder.tvActualCurrency.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.tvActualPrice.setPaintFlags(viewHolder.tvActualPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            try {
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                int width = displayMetrics.widthPixels;
                int height = displayMetrics.heightPixels;
                float dens = displayMetrics.density;
                float wi = (float) width / (float) dens;
                float hi = (float) height / (float) dens;
                // smallest screen side in dp
                float smallestWidth = Math.min(wi, hi);

                // Screen pixels are converted to dp. For example, 1080x2340 px at density 3.0 is
                // 360x780 dp, and its smallest side of 360 is under 420. So the prices shrink to
                // 12 and 15 sp when the struck currency text is longer than one character.
                if (smallestWidth < 420.0F && viewHolder.tvActualCurrency.length() > 1) {
                    viewHolder.tvActualPrice.setTextSize(12);
                    viewHolder.tvActualCurrency.setTextSize(12);
                    viewHolder.tvDiscountedCurrency.setTextSize(15);
                    viewHolder.tvDiscountedPrice.setTextSize(15);
                }
            } catch (Exception ec) {
                ec.printStackTrace();
            }
        }


        // Selected look is recomputed from selectPos on every bind, because a recycled holder may
        // still show another row's state.
        if (selectPos == i) {
            viewHolder.llPlanSelect.setSelected(true);
            viewHolder.ivChecked.setVisibility(View.VISIBLE);
            planSelect.getSelectedItem(true, i);
            viewHolder.ivChecked.setVisibility(View.VISIBLE);
            viewHolder.tvBenefits.setTextColor(ContextCompat.getColor(context, R.color.white));
            viewHolder.tvBenefits.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_arrow_white, 0);
        } else {
            viewHolder.llPlanSelect.setSelected(false);
            viewHolder.tvBenefits.setTextColor(ContextCompat.getColor(context, R.color.dusty_lavender));
           viewHolder.tvBenefits.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_bland_arrow, 0);
            viewHolder.ivChecked.setVisibility(View.INVISIBLE);
        }
        // The row index travels in the view tag and is read back in onClick.
        viewHolder.tvBenefits.setTag(i);
        viewHolder.llPlanSelect.setTag(i);
        viewHolder.llPlanSelect.setOnClickListener(this);
        // The amount reported is the discounted price as rendered, for example "199", with the
        // symbol taken from the discounted currency view.
        viewHolder.tvBenefits.setOnClickListener(v -> {
            if(plan.getActualPrice() == plan.getDiscountedPrice()){
                finalCurrency = viewHolder.tvDiscountedCurrency.getText().toString();
                finalAmount = viewHolder.tvDiscountedPrice.getText().toString();
            }else{
                finalCurrency = viewHolder.tvDiscountedCurrency.getText().toString();
                finalAmount = viewHolder.tvDiscountedPrice.getText().toString();
            }

            selectedPlan = plan.getName();
            planSelect.additionalBenefit(finalCurrency,finalAmount,plan.getName(), plan.getBenifitsList());
        });

    }

    @Override
    public int getItemCount() { return planList.size(); }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvPlanName, tvRecommended, tvBenefits, tvActualCurrency, tvActualPrice, tvDiscountedCurrency, tvDiscountedPrice;
        private LinearLayout llPlanSelect;
        private ImageView ivChecked,iv_make;
        RelativeLayout rlBenefits;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvPlanName = itemView.findViewById(R.id.tvPlanName);
            tvRecommended = itemView.findViewById(R.id.tvRecommended);
            llPlanSelect = itemView.findViewById(R.id.llPlanSelect);
            tvBenefits = itemView.findViewById(R.id.tvBenefits);
            tvActualCurrency = itemView.findViewById(R.id.tvActualCurrency);
            tvActualPrice = itemView.findViewById(R.id.tvActualPrice);
            tvDiscountedCurrency = itemView.findViewById(R.id.tvDiscountedCurrency);
            tvDiscountedPrice = itemView.findViewById(R.id.tvDiscountedPrice);
            ivChecked = itemView.findViewById(R.id.ivChecked);
            iv_make = itemView.findViewById(R.id.iv_make);
            rlBenefits = itemView.findViewById(R.id.rlBenefits);
        }

    }

    @Override
    public void onClick(View v) {
        // Position comes from the tag set in onBindViewHolder.
        int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.llPlanSelect:
                selectPos = position;
                ((MyApplication) context.getApplicationContext()).setPlan(planList.get(position));
                // A full rebind clears the old highlight and lets the new row's bind call
                // getSelectedItem.
                notifyDataSetChanged();
                break;
        }
    }
}
