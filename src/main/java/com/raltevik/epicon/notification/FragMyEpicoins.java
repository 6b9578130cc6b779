/*
 * Shows the user's Epicoins balance above a tabbed pager of earn, redeem and, when
 * StatMethods.isSession() holds, summary pages. Setup enables MainActivity's my-list and FAQ
 * toolbar modes and logs a screen view and an event to CleverTap. It also builds the pager and
 * loads the wallet through EpicoinsPresenter into GlobalModel's LiveData. A broadcast with action
 * "myepicoins" reloads the balance, and selecting the redeem or summary tab asks that page to
 * reload its own data. Destroying the view switches the toolbar modes back off and unregisters the
 * receiver.
 */
package com.raltevik.epicon.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.EventName;
import com.raltevik.epicon.clevertap.ScreenNames;
import com.raltevik.epicon.main.EpicoinsPresenter;
import com.raltevik.epicon.main.MainActivity;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.utils.ViewPagerAdapter;
import com.raltevik.epicon.viewmodel.GlobalModel;
import com.google.android.material.tabs.TabLayout;

public class FragMyEpicoins extends Fragment {
    private static final String TAG = "FragMyEpicoins";
    private GlobalModel globalModel;
    private TabLayout tbl_myEpicoins;
    private ViewPager vp_my_epicoins;
    private ViewPagerAdapter viewPagerAdapter;
    private TextView tvYourEpicoins;
    private String[] titleArray;

    public FragMyEpicoins() {
        // Required empty public constructor
    }

    /**
     * Listens for the "myepicoins" action, is registered in onResume, and reruns callApi on each
     * receipt to refetch the balance.
     */
    private BroadcastReceiver samzoReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                if (intent.getAction().equals("myepicoins")) {
                    // refresh fragment
                    callApi();
                }
            }
        }


    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).handleMyList(true);
                ((MainActivity) getActivity()).enableFaq(true);
                TextView tvToolTitle = getActivity().findViewById(R.id.tvToolTitle);
                tvToolTitle.setText(R.string.my_epicoins);

                CleverTapManager.getInstance().pushScreenView(ScreenNames.RewardStore,"");
            }
            bindViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null)
            getActivity().registerReceiver(samzoReceiver, new IntentFilter("myepicoins"));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_epicoins, container, false);
    }


    private GlobalModel globalModel() {
        if (globalModel == null) {
            globalModel = ViewModelProviders.of(this).get(GlobalModel.class);
        }
        return globalModel;
    }

    private void bindViews() {
        if (getActivity() == null) return;
        tvYourEpicoins = getActivity().findViewById(R.id.tvYourEpicoins);

        // titleArray needs at least three entries when the summary tab is added. The order in
        // which tabs are added fixes the positions PageSelector checks.
        titleArray = getActivity().getResources().getStringArray(R.array.offers_array);
        tbl_myEpicoins = getActivity().findViewById(R.id.tbl_myEpicoins);
        vp_my_epicoins = getActivity().findViewById(R.id.vp_my_epicoins);
        tbl_myEpicoins.setupWithViewPager(vp_my_epicoins);

        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPagerAdapter.add(new FragEarnEpicoins(), titleArray[0]);
        viewPagerAdapter.add(new FragRedeemEpicoins(), titleArray[1]);
        // The summary tab exists only when StatMethods.isSession() is true, which gives a pager of
        // either two or three pages.
        if (StatMethods.isSession())
            viewPagerAdapter.add(new FragSummary(), titleArray[2]);
        vp_my_epicoins.setAdapter(viewPagerAdapter);

        PageSelector pageSelector = new PageSelector();
        vp_my_epicoins.addOnPageChangeListener(pageSelector);
        callApi();

        // Passes the user data to the event when the app holds it; otherwise it records the event
        // with null.
        if (MyApplication.getInstance().getUserData() != null && MyApplication.getInstance().getUserData().getUserData() != null) {
            CleverTapManager.getInstance().recordvent(EventName.EpicCoins, MyApplication.getInstance().getUserData().getUserData(), null);
        } else {
            CleverTapManager.getInstance().recordvent(EventName.EpicCoins, null, null);
        }

    }

    /**
     * Each call builds a new EpicoinsPresenter and requests the wallet for the static user and
     * session IDs. It then observes the wallet LiveData bound to the view lifecycle owner.
     */
    private void callApi() {
        if (getActivity() == null) return;
        new EpicoinsPresenter(globalModel(), getActivity()).getSamzoWallet(StatVariables.userId, StatVariables.sessionId);
        try {
            globalModel().getSamzoWallet().observe(getViewLifecycleOwner(), samzoWallet -> {
                if (samzoWallet != null && samzoWallet.getData() != null) {
                    // Appending "" turns the coin count into text, since setText with a bare int
                    // would be taken as a string resource ID.
                    tvYourEpicoins.setText(samzoWallet.getData().getSamzoCoins() + "");
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            if (getActivity() != null) {
                ((MainActivity) getActivity()).handleMyList(false);
                ((MainActivity) getActivity()).enableFaq(false);
                // Pairs with the registerReceiver call made in onResume.
                getActivity().unregisterReceiver(samzoReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

     public class PageSelector implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Page 0 (earn) gets no reload. Page 2 is reachable only when the summary tab was
            // added, so the FragSummary cast matches the order in which the adapter was filled.
            if (position == 1) {
                ((FragRedeemEpicoins) viewPagerAdapter.getItem(position)).callApi();
            }
            if (position == 2) {
                ((FragSummary) viewPagerAdapter.getItem(position)).callApi();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


}
