/*
 * Drives the listen tab much like the home flow. Views are bound in onViewCreated, which runs
 * before onActivityCreated, so init can show a placeholder list and request the listen page plus
 * personalized recommendations. GlobalModel LiveData then delivers page lists to a vertical column
 * adapter, a personalized row shown only when its first item is listen content, and cached
 * recommendation contents inserted once as the second list. Errors show as a retry dialog or a
 * message panel.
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
import com.raltevik.epicon.getset.ErrorResponse;
import com.raltevik.epicon.getset.GetSetHome;
import com.raltevik.epicon.getset.GetSetHomeList;
import com.raltevik.epicon.main.MainPresenter;
import com.raltevik.epicon.recosense.RecosensePresenter;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.viewmodel.GlobalModel;

import java.util.List;

public class FragListen extends Fragment {

    private RecyclerView rvListen;
    private RecyclerView rvPerP;
    private TextView tvNoResultS, tvPerP;
    private List<ContentData> contentDataList;
    private ILBA_ColumnAny adapListen;
    private GlobalModel globalModel;
    private MainPresenter mainP;
    private PlaceHolderAdapter placeHolderAdapter;
    private String viewType = "all";
    private LinearLayout llNoResultS;
    private NestedScrollView llSuccess;
    private ILBA_RowAny adapRecosense;
    private RecosensePresenter recosensePresenter;
    /**
     * Empty list object handed to the personalized row adapter.
     */
    private GetSetHomeList getSetHomeList = new GetSetHomeList();
    /**
     * Limits the recommendation row insertion to once per fragment instance.
     */
    private boolean isAdded = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Shares the frag_mainpage layout with the home tab.
        return inflater.inflate(R.layout.frag_mainpage, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Exceptions from the recommendation request or analytics are printed, so init still runs.
        try {
            if (StatVariables.userId != null && !StatVariables.userId.equalsIgnoreCase("")) {
                mainPresenter().getRecommendation("LISTEN");
            }
            CleverTapManager.getInstance().pushScreenView(ScreenNames.Listen, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        init();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rvListen comes from the fragment view; the other views come from the activity hierarchy.
        bindViews(view);
    }

    private void init() {
        if (getActivity() == null)
            return;

        // The placeholder is replaced by the first home emission, and isError then ends its
        // animation.
        placeHolderAdapter = new PlaceHolderAdapter(3, "home");
        rvListen.setAdapter(placeHolderAdapter);
        rvListen.setItemAnimator(rvListen.getItemAnimator());

        TransitionManager.beginDelayedTransition(rvListen, StatMethods.fade());

        // adapListen survives onDestroyView, so a recreated view does not request again and relies
        // on LiveData redelivering its latest value.
        if (adapListen == null)
            callListen();

        globalModel().getHome().observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<GetSetHome>() {
            @Override
            public void onChanged(@Nullable GetSetHome home) {

                if (adapListen != null)
                    adapListen.destroyHandler();

                List<GetSetHomeList> homeLists = home.getPageData().getLists();
                // Insert the recommendations row once, right after the first list
                if (contentDataList != null && !isAdded) {
                    try {
                        GetSetHomeList listRecos = new GetSetHomeList();
                        listRecos.setDisplayTitle(getString(R.string.recommended_listen));
                        listRecos.setDisplayType("LISTEN");
                        listRecos.setContents(contentDataList);

                        // Needs at least one existing list; on an empty list the exception is
                        // printed, isAdded stays false and a later emission retries.
                        homeLists.add(1, listRecos);
                        isAdded = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                adapListen = new ILBA_ColumnAny(getActivity(), homeLists);
                rvListen.setAdapter(adapListen);

                // A new vertical LinearLayoutManager is set on every emission, after the adapter.
                rvListen.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                // Shows the content panel only after the adapter is in place.
                isError(false);
            }
        });

        globalModel().getSetError().observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<ErrorResponse>() {
            @Override
            public void onChanged(ErrorResponse response) {
                if (response.getErrocode() == -1) {
                    // Code -1 offers a retry that reruns callListen; unlike the home tab, there is
                    // no session check or restart.
                    StatMethods.showRetry(getActivity(), () -> callListen());
                } else {
                    tvNoResultS.setText(response.getMessage());
                    isError(true);
                }
            }
        });

        globalModel().getHomeListArray().observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<List<GetSetHomeList>>() {
            @Override
            public void onChanged(List<GetSetHomeList> getSetHomeList) {
                try {
                    // Only the first list is considered; an empty outer list throws, and the
                    // exception is printed.
                    GetSetHomeList homeList = getSetHomeList.get(0);
                    if (getSetHomeList.get(0).getContents().size() > 0) {
                        // The row appears only when the first item's asset type matches the listen
                        // type string, ignoring case; otherwise the visibility of both views is
                        // left as it is.
                        if (((ContentData) homeList.getContents().get(0)).getAssetType().equalsIgnoreCase(getString(R.string.listen_type))) {
                            adapRecosense = new ILBA_RowAny(getActivity(), ((ContentData) homeList.getContents().get(0)).getAssetType(), homeList.getContents(), getString(R.string.recommended_listen), false, FragListen.this.getSetHomeList);
                            rvPerP.setAdapter(adapRecosense);
                            tvPerP.setVisibility(View.VISIBLE);
                            rvPerP.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        globalModel().getHomeList().observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<GetSetHomeList>() {
            @Override
            public void onChanged(GetSetHomeList getSetHomeList) {
                // Cached for the next getHome emission; if it arrives after the home data, no row
                // appears until home data is emitted again.
                contentDataList = getSetHomeList.getContents();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void callListen() {

        // Reset so that every request, including retries, asks for "all".
        viewType = "all";
        // Kid mode asks for "kid-listen" with true, otherwise "listen" with false.
        if (StatMethods.isKid(getActivity()))
            mainPresenter().getMainPage(viewType, "kid-listen", true);
        else
            mainPresenter().getMainPage(viewType, "listen", false);

        // Personalized recommendations use the listen type and report into the same
        // fragment-scoped view model.
        recosensePresenter().getPersonalizationRecosense(globalModel(), getString(R.string.listen_type));

    }

    private RecosensePresenter recosensePresenter() {
        // Lazily created; returns null while no activity is attached.
        if (recosensePresenter == null && getActivity() != null) {
            recosensePresenter = new RecosensePresenter(getActivity());
        }
        return recosensePresenter;
    }

    private void bindViews(View view) {

        if (getActivity() == null)
            return;

        tvPerP = getActivity().findViewById(R.id.tvPerP);
        rvListen = view.findViewById(R.id.rvMainPage);
        rvPerP = getActivity().findViewById(R.id.rvPerP);
        tvNoResultS = getActivity().findViewById(R.id.tvNoResultS);
        llNoResultS = getActivity().findViewById(R.id.llNoResultS);
        llSuccess = getActivity().findViewById(R.id.llSuccess);
    }

    /**
     * Toggles the no-result and content panels and always stops the placeholder animation.
     */
    private void isError(boolean isError) {
        if (isError) {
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
        // Stops the column adapter's handler and detaches both adapters; adapListen itself is
        // kept.
        super.onDestroyView();
        if (adapListen != null)
            adapListen.destroyHandler();

        if (rvListen.getAdapter() != null)
            rvListen.setAdapter(null);

        if (rvPerP.getAdapter() != null)
            rvPerP.setAdapter(null);
    }

    private MainPresenter mainPresenter() {
        // Builds a new MainPresenter whenever mainP is null.
        return mainP == null ? new MainPresenter(getActivity(), globalModel()) : mainP;
    }

    private GlobalModel globalModel() {
        // Returns the single GlobalModel scoped to this fragment, so presenters and observers
        // share it.
        return globalModel == null ? ViewModelProviders.of(this).get(GlobalModel.class) : globalModel;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen as "Listen" each time the fragment resumes.
        MyApplication.getInstance().trackScreenView("Listen");
    }
}
