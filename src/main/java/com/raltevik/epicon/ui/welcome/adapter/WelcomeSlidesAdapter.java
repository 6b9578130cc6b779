/*
 * Feeds the welcome pager one slide fragment per onboarding item in the list given at
 * construction.
 */
package com.raltevik.epicon.ui.welcome.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.raltevik.epicon.model.onboarding.Onboard;
import com.raltevik.epicon.ui.welcome.activity.WelcomeActivity;
import com.raltevik.epicon.ui.welcome.fragment.WelcomeSlideFragment;

import java.util.ArrayList;

public final class WelcomeSlidesAdapter extends FragmentStateAdapter {

    private final ArrayList<Onboard> onboards;

    /**
     * The list is kept by reference, so getItemCount reflects its size at the moment of the call.
     */
    public WelcomeSlidesAdapter(WelcomeActivity welcomeActivity, ArrayList<Onboard> onboards) {
        super(welcomeActivity);
        this.onboards = onboards;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        WelcomeSlideFragment.Companion companion = WelcomeSlideFragment.Companion;
        Bundle bundle = new Bundle();
        // Each slide receives only its own item, under the key ONBOARD_LIST. Positions run from 0
        // to size minus one, and anything outside that range makes get throw.
        bundle.putParcelable("ONBOARD_LIST", onboards.get(position));
        return companion.newInstance(bundle);
    }

    /*Return Count of OnBoards' List Size*/
    @Override
    public int getItemCount() {
        return onboards.size();
    }
}
