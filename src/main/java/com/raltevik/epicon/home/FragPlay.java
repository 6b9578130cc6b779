/*
 * Shows the play home page as a vertical list of rows that MainPresenter fetches and GlobalModel
 * LiveData delivers. The fragment lifecycle runs onViewCreated before onActivityCreated, so
 * bindViews sets the views before init requests data and registers observers. A placeholder
 * adapter animates until the home response arrives. It is then replaced by an ILBA_ColumnAny built
 * from the response's lists, with a recommended row spliced in at position 1 when recommendations
 * are already stored. Errors either raise a retry prompt that refetches or switch to a no-result
 * layout showing the server's message.
 */
package com.raltevik.epicon.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.adapter.ILBA_ColumnAny;
import com.raltevik.epicon.adapter.PlaceHolderAdapter;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.getset.GetSetHomeList;
import com.raltevik.epicon.main.MainPresenter;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.viewmodel.GlobalModel;

import java.util.List;

public class FragPlay extends Fragment {

    private RecyclerView rvListen;
    private Switch swViewType;

    private RelativeLayout rlMainPlay;

    private TextView tvNoResultS;
    private LinearLayout llNoResultS;
    private NestedScrollView llSuccess;

    private ILBA_ColumnAny adapPlay;

    private MainPresenter mainP;
    private GlobalModel globalModel;

    /**
     * Only a default: callPlay recomputes it on every fetch, giving either "all" or the premium
     * slug.
     */
    private String viewType = "all";
    private PlaceHolderAdapter placeHolderAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_playpage, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {

            // Recommendations are requested only when the user id is non-null and non-empty. Their
            // result reaches contentDataList through the getHomeList observer registered in init.
            if (StatVariables.userId != null && !StatVariables.userId.equalsIgnoreCase("")) {
                mainPresenter().getRecommendation("PLAY");
            }

            // The switch is found in the activity's layout, not this fragment's view. Toggling it
            // either way refetches the page with the view type chosen in callPlay. A failure
            // anywhere in this block is logged and init still runs.
            swViewType = this.getActivity().findViewById(R.id.swViewType);
            swViewType.setOnCheckedChangeListener((buttonView, isChecked) -> {
                callPlay();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        init();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);
    }

    private void init() {

        if (getActivity() == null) return;

        // adapPlay is null on first creation, so the page is fetched once. When the view is
        // recreated and the adapter is still held, LiveData redelivers its last value to the new
        // observer instead.
        if (adapPlay == null) {
            callPlay();
        }

         // Three placeholder rows stand in for content until isError ends their animation. The
         // delayed fade transition animates the next layout change of the list.
         placeHolderAdapter = new PlaceHolderAdapter(3,"home");
        rvListen.setAdapter(placeHolderAdapter);
        rvListen.setItemAnimator(rvListen.getItemAnimator());
        TransitionManager.beginDelayedTransition(rvListen, StatMethods.fade());


        globalModel().getHome().observe(getViewLifecycleOwner(), otpResponse -> {

            // The recommended row is spliced in only if recommendations arrived before this
            // emission, and isAdded limits this to once per fragment instance. Inserting at index
            // 1 makes it the second row, so rows A, B, C become A, recommended, B, C. On an empty
            // list add(1, ...) throws; the exception is logged and isAdded stays false, so a later
            // emission can try again.
            List<GetSetHomeList> homeList = otpResponse.getPageData().getLists();
            if (contentDataList != null) {
                if (!isAdded){
                    try {

                        GetSetHomeList getSetHomeList = new GetSetHomeList();
                        getSetHomeList.setDisplayTitle(getString(R.string.recommended_play));
                        getSetHomeList.setDisplayType("PLAY");
                        getSetHomeList.setContents(contentDataList);
                        homeList.add(1,getSetHomeList);
                        isAdded = true;
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }

            // The previous adapter's handler is stopped before that adapter is replaced.
            if (adapPlay != null) {
                adapPlay.destroyHandler();
            }

            adapPlay = new ILBA_ColumnAny(getActivity(), homeList);
            rvListen.setAdapter(adapPlay);
            rvListen.setLayoutManager(new LinearLayoutManager(getActivity()));

            // Shows the content container and ends the placeholder animation.
            isError(false);

        });

        globalModel().getHomeList().observe(getViewLifecycleOwner(), getSetHomeList1 -> {

            // Only stored here; it takes effect on the next home emission, not at once.
            contentDataList = getSetHomeList1.getContents();

        });

        globalModel().getSetError().observe(getViewLifecycleOwner(), errorResponse -> {

            // Error code -1 prompts a retry that refetches through callPlay. Any other code puts
            // the message in the no-result layout.
            if (errorResponse.getErrocode() == -1) {


                StatMethods.showRetry(getActivity(), () -> {
                    callPlay();
                });


            } else {
                tvNoResultS.setText(errorResponse.getMessage());
                isError(true);
            }

        });
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    private boolean isAdded = false;
    private List<ContentData> contentDataList;

    /**
     * Rebuilds viewType each time: an unbound or unchecked switch gives "all", and a checked one
     * gives the premium slug. Kid mode requests "kid-play" with the flag true, otherwise "play"
     * with false. The response reaches the observers set up in init.
     */
    private void callPlay() {

        viewType = "all";
        if (swViewType != null && swViewType.isChecked()) {
            viewType = getString(R.string.premium_slug);
        }

        if (StatMethods.isKid(getActivity())) {
            mainPresenter().getMainPage(viewType, "kid-play",true);
        } else {
            mainPresenter().getMainPage(viewType, "play", false);
        }
    }


    /**
     * Only rvListen comes from this fragment's view; the other views are looked up in the
     * activity's hierarchy. Nothing is bound while the fragment is detached.
     */
    private void bindViews(View view) {

        if (getActivity() == null) return;

        rvListen = view.findViewById(R.id.rvMainPage);
        tvNoResultS = this.getActivity().findViewById(R.id.tvNoResultS);
        llNoResultS = this.getActivity().findViewById(R.id.llNoResultS);
        llSuccess = this.getActivity().findViewById(R.id.llSuccess);

        rlMainPlay = this.getActivity().findViewById(R.id.rlMainPlay);

        if (StatMethods.isKid(getActivity())) {
            rlMainPlay.setBackgroundResource(R.drawable.kids_bg);
        } else {
            rlMainPlay.setBackgroundResource(R.drawable.play_bg);
        }
    }


    /**
     * Switches between the no-result layout and the content container, and in both cases ends the
     * placeholder animation.
     */
    private void isError(boolean error) {

        if (error) {
            llNoResultS.setVisibility(View.VISIBLE);
            llSuccess.setVisibility(View.GONE);

        } else {
            llNoResultS.setVisibility(View.GONE);
            llSuccess.setVisibility(View.VISIBLE);

        }

        if (placeHolderAdapter != null){
            placeHolderAdapter.endAnim();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().trackScreenView("Play");
    }

    /**
     * Stops the adapter's handler and detaches the adapter from the list. This relies on bindViews
     * having set rvListen.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (adapPlay != null) {
            adapPlay.destroyHandler();
        }

        if (rvListen.getAdapter() != null) {
            rvListen.setAdapter(null);
        }
    }


    /**
     * mainP is never assigned, so each call builds a new MainPresenter over the model. Results
     * still reach this fragment's observers because globalModel() yields the same instance.
     */
    private MainPresenter mainPresenter() {

        if (mainP == null) {
            return new MainPresenter(getActivity(), globalModel());
        }
        return mainP;
    }

    /**
     * ViewModelProviders.of(this) keeps one GlobalModel per fragment scope, so repeated calls
     * return the same instance even though the field stays null.
     */
    private GlobalModel globalModel() {

        if (globalModel == null) {
            return ViewModelProviders.of(this).get(GlobalModel.class);
        }
        return globalModel;
    }
}
