/*
 * Shows the Watch home page: it asks a MainPresenter for the page data, shows a placeholder list
 * until the GlobalModel delivers it, and then fills a vertical list with an ILBA_ColumnAny
 * adapter. A signed-in user also triggers a WATCH recommendation request, and its results come
 * back through two other GlobalModel streams. One stream fills a separate row in the hosting
 * activity, and the other is spliced into the page as a second section. Views are bound in
 * onViewCreated, which the fragment lifecycle runs before onActivityCreated starts the requests
 * and observers. onDestroyView tears the adapters down.
 */
package com.raltevik.epicon.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.raltevik.epicon.adapter.ILBA_RowAny;
import com.raltevik.epicon.adapter.PlaceHolderAdapter;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.ScreenNames;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.getset.GetSetHomeList;
import com.raltevik.epicon.main.MainPresenter;
import com.raltevik.epicon.recosense.RecosensePresenter;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.viewmodel.GlobalModel;

import java.util.List;

public class FragWatch extends Fragment {
    /**
     * Recommendation contents from the getHomeList stream; null until that stream emits, and the
     * page gets the recommended section only if this is set when page data arrives.
     */
    private List<ContentData> contentDataList;
    private ILBA_ColumnAny adapWatch;
    private ILBA_RowAny adapRecosense;
    private RecyclerView rvWatch;
    private String viewType = "all";
    private PlaceHolderAdapter placeHolderAdapter;
    private TextView tvPerW;
    private RecyclerView rvPerW;
    /**
     * Passed unchanged to the recommendation row adapter; the list built for the inserted section
     * in init is a separate local object.
     */
    private GetSetHomeList getSetHomeList=new GetSetHomeList();
    private TextView tvNoResultS;
    private LinearLayout llNoResultS;
    private NestedScrollView llSuccess;
    private MainPresenter mainP;
    private GlobalModel globalModel;
    private RecosensePresenter recosensePresenter;
    /**
     * Set once the recommended section has been inserted, so later page emissions do not insert it
     * again.
     */
    private boolean isAdded=false;

    public FragWatch() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_mainpage, container, false);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Failures in the recommendation request or the screen-view push are printed and swallowed
        // so init below still runs.
        try {
            // Recommendations are requested only for a non-null, non-empty user id; without one
            // only the page is requested.
            if (StatVariables.userId != null && !StatVariables.userId.equalsIgnoreCase("")) {
                mainPresenter().getRecommendation("WATCH");
            }
            CleverTapManager.getInstance().pushScreenView(ScreenNames.Watch,"");
        }catch (Exception e){
            e.printStackTrace();
        }
        init();
    }

    /**
     * Creates the presenter on first use and keeps it; returns null while the fragment has no
     * activity.
     */
    private RecosensePresenter recosensePresenter() {
        if(recosensePresenter ==null&&getActivity()!=null)
            recosensePresenter =new RecosensePresenter(getActivity());
        return recosensePresenter;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding here makes rvWatch and the other views available to init, because onViewCreated
        // runs before onActivityCreated.
        bindViews(view);
    }

    private void init() {
        // Without an activity nothing is requested or observed.
        if(getActivity()==null)
            return;
        // adapWatch is null on the first pass, so the page is requested; if the fragment instance
        // outlives its view the field keeps its adapter and no new request is made here.
        if (adapWatch == null) {
            callWatch();
        }

        // The placeholder adapter stands in until real data arrives; isError ends its animation.
        placeHolderAdapter = new PlaceHolderAdapter(1, "home");
        rvWatch.setAdapter(placeHolderAdapter);
        rvWatch.setItemAnimator(rvWatch.getItemAnimator());
        TransitionManager.beginDelayedTransition(rvWatch, StatMethods.fade());

        // Each page emission replaces the adapter, stopping the old one's handler before it is
        // dropped.
        globalModel().getHome().observe(getViewLifecycleOwner(), response->{
            if (adapWatch != null) {
                adapWatch.destroyHandler();
            }
            List<GetSetHomeList> getSetHomeLists = response.getPageData().getLists();
            // The recommended section goes in at index 1, right after the first section, e.g. [A,
            // B] becomes [A, Recommended, B]; an empty list makes add(1, ...) throw, which is
            // caught and leaves isAdded false so a later emission can try again.
            if (contentDataList!=null&&!isAdded) {
                try {
                    GetSetHomeList getSetHomeList=new GetSetHomeList();
                    getSetHomeList.setDisplayTitle(getString(R.string.recommended_watch));
                    getSetHomeList.setDisplayType("WATCH");
                    getSetHomeList.setContents(contentDataList);
                    getSetHomeLists.add(1,getSetHomeList);
                    isAdded=true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            adapWatch = new ILBA_ColumnAny(getActivity(), getSetHomeLists);
            rvWatch.setAdapter(adapWatch);
            // Vertical, non-reversed layout with fixed size and nested scrolling turned off.
            rvWatch.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            rvWatch.setHasFixedSize(true);
            rvWatch.setNestedScrollingEnabled(false);
            isError(false);

        });

        // Error code -1 offers a retry that calls callWatch again; any other code shows its
        // message and swaps the content for the no-result panel.
        globalModel().getSetError().observe(getViewLifecycleOwner(), error->{
            if (error.getErrocode()== -1) {
                StatMethods.showRetry(getActivity(), this::callWatch);
            } else {
                tvNoResultS.setText(error.getMessage());
                isError(true);
            }
        });
        // Only the first list and its first item's asset type are checked; the row is shown only
        // when that type matches the watch type string, and an empty outer list throws and is
        // caught, leaving the row as it was.
        globalModel().getHomeListArray().observe(getViewLifecycleOwner(), getSetHomeLists -> {
            try {
                GetSetHomeList getSetHomeList=getSetHomeLists.get(0);
                if (getSetHomeLists.get(0).getContents().size() > 0) {
                    if (getSetHomeList.getContents().get(0).getAssetType().equalsIgnoreCase(getString(R.string.watch_type))) {
                        adapRecosense = new ILBA_RowAny(getActivity(),getSetHomeList.getContents().get(0).getAssetType(), getSetHomeList.getContents(), getString(R.string.recommended_watch), getSetHomeList.isVertical(),this.getSetHomeList);
                        rvPerW.setAdapter(adapRecosense);
                        tvPerW.setVisibility(View.VISIBLE);
                        rvPerW.setVisibility(View.VISIBLE);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });

        // Only stores the contents; they take effect on the next page emission, since insertion
        // happens in the getHome observer.
        globalModel().getHomeList().observe(getViewLifecycleOwner(), getSetHomeList -> contentDataList=getSetHomeList.getContents());

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void callWatch() {
        viewType = "all";

        // Kid profiles request the kid-watch page with the flag true, others request watch with
        // false; viewType is always all here.
        if (StatMethods.isKid(getActivity())) {
            mainPresenter().getMainPage(viewType, "kid-watch",true);
        } else {
            mainPresenter().getMainPage(viewType, "watch",false);
        }
    }

    private void bindViews(View view) {
        if(getActivity()==null)
            return;
        // The recommendation title and row are looked up through the activity rather than this
        // fragment's view.
        tvPerW=getActivity().findViewById(R.id.tvPerW);
        rvWatch = view.findViewById(R.id.rvMainPage);
        rvPerW =getActivity().findViewById(R.id.rvPerW);
        tvNoResultS = view.findViewById(R.id.tvNoResultS);
        llNoResultS = view.findViewById(R.id.llNoResultS);
        llSuccess = view.findViewById(R.id.llSuccess);

    }


    /**
     * true shows the no-result panel and hides the content, false does the reverse; both end the
     * placeholder animation when one exists.
     */
    private void isError(boolean isVisible) {
        if (isVisible) {
            llNoResultS.setVisibility(View.VISIBLE);
            llSuccess.setVisibility(View.GONE);
        } else {
            llNoResultS.setVisibility(View.GONE);
            llSuccess.setVisibility(View.VISIBLE);
        }
        if (placeHolderAdapter != null)
            placeHolderAdapter.endAnim();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the adapter's handler and detaches both adapters from their lists once the view is
        // gone.
        if (adapWatch != null) {
            adapWatch.destroyHandler();
        }
        if (rvWatch.getAdapter() != null)
            rvWatch.setAdapter(null);
        if (rvPerW.getAdapter() != null)
            rvPerW.setAdapter(null);

    }

    /**
     * Returns mainP when set, otherwise builds a new MainPresenter for the activity and this
     * fragment's GlobalModel; nothing assigns mainP, so each call builds one.
     */
    private MainPresenter mainPresenter(){
        return mainP==null?new MainPresenter(getActivity(),globalModel()):mainP;
    }
    /**
     * ViewModelProviders.of(this) scopes the model to this fragment and returns the same instance
     * on each call, so the presenter and the observers in init share one GlobalModel.
     */
    private GlobalModel globalModel(){
        return globalModel==null? ViewModelProviders.of(this).get(GlobalModel.class):globalModel;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen as Watch each time the fragment resumes.
        MyApplication.getInstance().trackScreenView("Watch");

    }

}
