/*
 * Lists the user's redeemed epicoin offers, or shows an error message in their place. callApi asks
 * a new EpicoinsPresenter for the redeemed offers on a GlobalModel scoped to this fragment. The
 * observers registered in onViewCreated then switch between the list and the error text as results
 * arrive.
 */
package com.raltevik.epicon.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.adapter.ILBA_SummaryEpicoins;
import com.raltevik.epicon.main.EpicoinsPresenter;
import com.raltevik.epicon.viewmodel.GlobalModel;

public class FragSummary extends Fragment{
    private GlobalModel globalModel;
    private RecyclerView rvSummary;
    private ILBA_SummaryEpicoins adapSummary;
    private TextView tvErrorSE;
    public FragSummary() {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_summary, container, false);
        return v;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // An error hides the list completely, unlike a success, which hides the error text.
        globalModel().getSetError().observe(getViewLifecycleOwner(), e -> {
            rvSummary.setVisibility(View.GONE);
            tvErrorSE.setVisibility(View.VISIBLE);
            tvErrorSE.setText(e.getMessage());
        });
        globalModel().getOfferReedem().observe(getViewLifecycleOwner(), getSetOfferReedeem -> {
            // Each result replaces the adapter, so the list shows only the most recent set of
            // redeemed offers.
            adapSummary = new ILBA_SummaryEpicoins(getActivity(), getSetOfferReedeem.getOffers());
            rvSummary.setAdapter(adapSummary);
            rvSummary.setVisibility(View.VISIBLE);
            tvErrorSE.setVisibility(View.GONE);
        });
    }
    /**
     * Left public for the host to trigger loading; it does nothing while the fragment is detached.
     */
    public void callApi() {
        init();
    }
    private void init() {
        if(getActivity()==null) return;
        new EpicoinsPresenter(globalModel(), getActivity()).getRedeemedOffers();
    }
    private GlobalModel globalModel() {
        // Lazily created once per fragment; returns null if called while detached before creation.
        if (getActivity() != null && globalModel == null) {
            globalModel = ViewModelProviders.of(this).get(GlobalModel.class);
        }
        return globalModel;
    }
    private void bindViews(View v) {
        rvSummary = v.findViewById(R.id.rvSummary);
        tvErrorSE = v.findViewById(R.id.tvErrorSE);
    }

}
