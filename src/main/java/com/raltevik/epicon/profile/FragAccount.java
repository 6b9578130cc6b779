/*
 * Hosts the account screen as a two-tab pager. Once the activity exists, it retitles the activity
 * toolbar, calls MainActivity.enableViews(true) and reads an optional isUpload flag from its
 * arguments. It then builds a plan page and an education page inside tabs that live in the
 * activity layout. onDestroyView calls enableViews(false) to undo that toggle.
 */
package com.raltevik.epicon.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.raltevik.epicon.R;
import com.raltevik.epicon.main.MainActivity;
import com.raltevik.epicon.utils.ViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;

public class FragAccount extends Fragment {


    private TabLayout tbLAccount;
    private ViewPager vpAccount;

    private ViewPagerAdapter viewPagerAdapter;

    private String[] titleArray;
    /**
     * Copied from the "isUpload" argument in onActivityCreated, which happens before init() runs,
     * since init() forwards it to the plan page.
     */
    private boolean isUpload = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.account_active_plan, container, false);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A failure here, such as a cast error when the host is not MainActivity, is only printed,
        // and init() still runs afterwards.
        try {

            if(getActivity() != null) {
                TextView toolTitle = getActivity().findViewById(R.id.tvToolTitle);
                toolTitle.setText(R.string.myaccount);
                
                ((MainActivity)getActivity()).enableViews(true);
            }

            if(getArguments() != null) isUpload = getArguments().getBoolean("isUpload", false);
            
        }catch (Exception e){
            e.printStackTrace();
        }

        init();
    }


    private void init() {
        if(getActivity() == null) return;
        
        // The first two entries title the plan and education tabs in that order, so the array
        // needs at least two items or the titleArray[1] lookup throws.
        titleArray = getActivity().getResources().getStringArray(R.array.account);

        tbLAccount = getActivity().findViewById(R.id.tbLAccount);
        vpAccount = getActivity().findViewById(R.id.vpAccount);

        tbLAccount.setupWithViewPager(vpAccount);

        FragPlan fragPlan = new FragPlan(); //My Plan Fragment
        
        // The flag is passed on only when true; otherwise FragPlan gets no arguments at all.
        if(isUpload){
            Bundle bundle = new Bundle();
            bundle.putBoolean("isUpload", isUpload);
            fragPlan.setArguments(bundle);
        }

        FragEducation fragEdu = new FragEducation(); // Education Fragment

        // The child fragment manager is used because both pages are nested inside this fragment.
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPagerAdapter.add(fragPlan, titleArray[0]);
        viewPagerAdapter.add(fragEdu, titleArray[1]);
        vpAccount.setAdapter(viewPagerAdapter);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if(getActivity() != null) 
                ((MainActivity)getActivity()).enableViews(false);
            
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
