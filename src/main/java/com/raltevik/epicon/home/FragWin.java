/*
 * Shows the Win home page from the shared frag_mainpage layout. callWin asks a MainPresenter for
 * the kid or regular win page, and the GlobalModel's page stream fills a list with an
 * ILBA_ColumnAny adapter. A switch in the hosting activity picks between all and premium content
 * and re-requests the page on every toggle. Errors either offer a retry or show a message panel.
 * Views are bound in onViewCreated before onActivityCreated starts the request and observers.
 */
package com.raltevik.epicon.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.adapter.ILBA_ColumnAny;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.ScreenNames;
import com.raltevik.epicon.getset.GetSetHomeList;
import com.raltevik.epicon.main.MainPresenter;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.viewmodel.GlobalModel;

import java.util.List;

public class FragWin extends Fragment {
    private ILBA_ColumnAny adapWin;
    private RecyclerView rvListen;
    private String viewType = "all";
    private TextView tvNoResultS;
    private LinearLayout llNoResultS;
    private NestedScrollView llSuccess;
    private Switch swViewType;
    private MainPresenter mainP;
    private GlobalModel globalModel;

    public FragWin() {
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
        try {

            // The screen view is pushed as Play, the same name tracked in onResume.
            CleverTapManager.getInstance().pushScreenView(ScreenNames.Play, "");
            // If the activity has no such switch, setting the listener throws and is caught,
            // swViewType stays null, and callWin then always asks for all content.
            swViewType = getActivity().findViewById(R.id.swViewType);
            swViewType.setOnCheckedChangeListener((compoundButton, b) -> callWin());
        }catch (Exception e){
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
        if(getActivity()==null)
            return;
        // Requests the page only when no adapter exists yet.
        if (adapWin == null) {
            callWin();
        }
        // Each emission stops the previous adapter's handler, installs a new adapter with a
        // default linear layout and shows the content panel.
        globalModel().getHome().observe(getViewLifecycleOwner(), response->{
            List<GetSetHomeList> getSetHomeLists = response.getPageData().getLists();
            if (adapWin != null) {
                adapWin.destroyHandler();
            }
            adapWin = new ILBA_ColumnAny(getActivity(), getSetHomeLists);
            rvListen.setAdapter(adapWin);
            rvListen.setLayoutManager(new LinearLayoutManager(getActivity()));
            isError(false);
        });


        // Code -1 offers a retry through callWin; other codes put the message in the no-result
        // panel and show it.
        globalModel().getSetError().observe(getViewLifecycleOwner(), error->{
            if (error.getErrocode()== -1) {
                StatMethods.showRetry(getActivity(), this::callWin);
            } else {
                tvNoResultS.setText(error.getMessage());
                isError(true);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Resets to all and uses the premium slug only while the switch is checked; e.g. checked on a
     * kid profile requests kid-win with the premium slug and the kid flag true.
     */
    private void callWin() {
        viewType = "all";

        if (swViewType != null && swViewType.isChecked())
            viewType = getString(R.string.premium_slug);

        if (StatMethods.isKid(getActivity())) {
            mainPresenter().getMainPage(viewType, "kid-win", true);
        } else {
            mainPresenter().getMainPage(viewType, "win",false);
        }
    }

    private void bindViews(View view) {
        if(getActivity()==null)
            return;
        rvListen = view.findViewById(R.id.rvMainPage);
        // The error and content panels are looked up in the activity rather than this fragment's
        // view.
        tvNoResultS = getActivity().findViewById(R.id.tvNoResultS);
        llNoResultS = getActivity().findViewById(R.id.llNoResultS);
        llSuccess = getActivity().findViewById(R.id.llSuccess);
    }


    /**
     * true shows the no-result panel and hides the content, false does the reverse.
     */
    private void isError(boolean isVisible) {
        if (isVisible) {
            llNoResultS.setVisibility(View.VISIBLE);
            llSuccess.setVisibility(View.GONE);
        } else {
            llNoResultS.setVisibility(View.GONE);
            llSuccess.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the adapter's handler and detaches it from the list when the view is destroyed.
        if (adapWin != null)
            adapWin.destroyHandler();
        if (rvListen.getAdapter() != null)
            rvListen.setAdapter(null);
    }

    /**
     * Builds a new presenter whenever mainP is unset, which is every call since nothing assigns
     * it.
     */
    private MainPresenter mainPresenter(){
        return mainP==null?new MainPresenter(getActivity(),globalModel()):mainP;
    }
    /**
     * Fragment-scoped model, the same instance on every call, shared by the presenter and the
     * observers.
     */
    private GlobalModel globalModel(){
        return globalModel==null? ViewModelProviders.of(this).get(GlobalModel.class):globalModel;
    }
    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().trackScreenView("Play");
    }

}
