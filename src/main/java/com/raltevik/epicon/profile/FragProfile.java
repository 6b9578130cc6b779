/*
 * Hosts the profile screen as two tabs, FragMyProfile and FragChangePassword, in a ViewPager
 * linked to a TabLayout and titled from R.array.profile. Once the activity exists it sets the
 * toolbar title and enables the host's views, and onDestroyView disables them again.
 */
package com.raltevik.epicon.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.raltevik.epicon.R;
import com.raltevik.epicon.main.MainActivity;
import com.raltevik.epicon.utils.ViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;

public class FragProfile extends Fragment {
    private TabLayout tbLProfile;
    private String[] titleArray;
    private ViewPager vpProfile;
    private ViewPagerAdapter viewPagerAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v =  inflater.inflate(R.layout.frag_profile,container,false);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try{
            // Both the title view and the enableViews cast depend on the host being MainActivity;
            // any exception is logged and setup continues.
            if(getActivity() != null) {
                TextView tvToolTitle = getActivity().findViewById(R.id.tvToolTitle);
                tvToolTitle.setText(R.string.myprofile);
                ((MainActivity)getActivity()).enableViews(true);
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        init();
    }

    private void init(){
        if(getActivity() == null){
            return;
        }
        // Indexes 0 and 1 are read, so the profile array needs at least two entries.
        titleArray = getActivity().getResources().getStringArray(R.array.profile);
        tbLProfile = getActivity().findViewById(R.id.tbLProfile);
        vpProfile = getActivity().findViewById(R.id.vpProfile);
        tbLProfile.setupWithViewPager(vpProfile);
        FragMyProfile fg_profile = new FragMyProfile();
        FragChangePassword fg_changePassword = new FragChangePassword();

        // The child fragment manager makes the tab fragments belong to this fragment rather than
        // to the activity.
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPagerAdapter.add(fg_profile,titleArray[0]);
        viewPagerAdapter.add(fg_changePassword,titleArray[1]);
        vpProfile.setAdapter(viewPagerAdapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Reverses the enableViews(true) call made in onActivityCreated.
            if (getActivity() != null) {
                ((MainActivity) getActivity()).enableViews(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
