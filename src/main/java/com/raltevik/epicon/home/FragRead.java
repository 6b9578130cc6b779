/*
 * Shows the read home page as a main list of rows plus a separate personalised row, both fed by
 * GlobalModel LiveData observed in init. onViewCreated binds the views before onActivityCreated
 * fetches data, so the observers find their views set. The main list starts with a placeholder
 * adapter. When the home response arrives it becomes an ILBA_ColumnAny, with any stored
 * recommendations inserted once at position 1. A list-array emission whose first row holds read
 * assets fills rvPerR with an ILBA_RowAny. Errors lead either to a retry prompt or to a no-result
 * layout showing the server's message.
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

public class FragRead extends Fragment {

    private RecyclerView rvRead;
    private RecyclerView rvPerR;

    private TextView tvNoResultS;
    private LinearLayout llNoResultS;
    private NestedScrollView llSuccess;
    private TextView tvPerR;

    private MainPresenter mainP;
    private GlobalModel globalModel;
    /**
     * Stays "all": callRead resets it on every call and reads no switch.
     */
    private String viewType = "all";

    private ILBA_ColumnAny adapRead;
    private RecosensePresenter recosensePresenter;
    private ILBA_RowAny adapRecosense;
    private PlaceHolderAdapter placeHolderAdapter;

    /**
     * An empty row passed to each ILBA_RowAny. The lambda in init declares a local of the same
     * name, so there it is reached as this.getSetHomeList.
     */
    private GetSetHomeList  getSetHomeList = new GetSetHomeList();
    private List<ContentData> contentDataList;
    /**
     * Set once the recommended row has been inserted into a home list, so later emissions do not
     * insert it again.
     */
    private boolean isAdded = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_mainpage, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            // Recommendations are requested only when the user id is non-null and non-empty; the
            // getHomeList observer stores the result. Any failure in this block, including the
            // screen-view push, is logged and init still runs.
            if (StatVariables.userId != null && !StatVariables.userId.equalsIgnoreCase("")) {
                mainPresenter().getRecommendation("READ");
            }

            CleverTapManager.getInstance().pushScreenView(ScreenNames.Read, "");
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

        // Fetches only on first creation. When the view is recreated and an adapter is already
        // held, LiveData redelivers the last home value to the new observer.
        if (adapRead == null) {
            callRead();
        }

        // Two placeholder rows animate until isError ends them. The fade transition animates the
        // next layout change of the list.
        placeHolderAdapter = new PlaceHolderAdapter(2,"home");
        rvRead.setAdapter(placeHolderAdapter);
        rvRead.setItemAnimator(rvRead.getItemAnimator());
        TransitionManager.beginDelayedTransition(rvRead, StatMethods.fade());

        globalModel().getHome().observe(getViewLifecycleOwner(), otpResponse -> {

            // Stops the old adapter's handler before the adapter is replaced.
            if (adapRead != null) {
                adapRead.destroyHandler();
            }

            List<GetSetHomeList> homeList = otpResponse.getPageData().getLists();

            // The row is inserted only if recommendations arrived before this emission. At index 1
            // it becomes the second row. On an empty list add(1, ...) throws; this is logged and
            // leaves isAdded false for a later attempt.
            if (contentDataList != null) {
                if ( !isAdded){
                    try {

                        GetSetHomeList getSetHomeList = new GetSetHomeList();
                        getSetHomeList.setDisplayTitle(getString(R.string.recommended_read));
                        getSetHomeList.setDisplayType("READ");
                        getSetHomeList.setContents(contentDataList);
                        homeList.add(1,getSetHomeList);
                        isAdded = true;
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            adapRead = new ILBA_ColumnAny(getActivity(), homeList);
            rvRead.setAdapter(adapRead);
            rvRead.setLayoutManager(new LinearLayoutManager(getActivity()));
            // A fixed size lets the list skip remeasuring itself when adapter contents change.
            // Disabling nested scrolling stops it from dispatching nested scroll events to its
            // parents.
            rvRead.setHasFixedSize(true);
            rvRead.setNestedScrollingEnabled(false);

            isError(false);

        });

        globalModel().getSetError().observe(getViewLifecycleOwner(), errorResponse -> {

            // Error code -1 offers a retry through callRead. Other codes show the message and
            // switch to the no-result layout.
            if (errorResponse.getErrocode() == -1) {

                StatMethods.showRetry(getActivity(), () -> {
                    callRead();
                });
            } else {
                tvNoResultS.setText(errorResponse.getMessage());
                isError(true);
            }

        });

        globalModel().getHomeListArray().observe(getViewLifecycleOwner(), list -> {

            try {

                // Only the first list is used, and only when its first item's asset type matches
                // the read type ignoring case. For example, a first item of another type leaves
                // rvPerR and its title as they were. An empty list, empty contents or a null asset
                // type throws here; the exception is logged and nothing changes.
                GetSetHomeList getSetHomeList = list.get(0);

                if (list.get(0).getContents().size() > 0) {

                    if (getSetHomeList.getContents().get(0).getAssetType().equalsIgnoreCase(getString(R.string.read_type))) {
                        // Lambdas do not rebind this, so this.getSetHomeList is the fragment's
                        // empty field row, not the local declared above.
                        adapRecosense = new ILBA_RowAny(getActivity(), getSetHomeList.getContents().get(0).getAssetType(), getSetHomeList.getContents(), getString(R.string.recommended_read), false, this.getSetHomeList);

                        rvPerR.setAdapter(adapRecosense);
                        tvPerR.setVisibility(View.VISIBLE);
                        rvPerR.setVisibility(View.VISIBLE);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        globalModel().getHomeList().observe(getViewLifecycleOwner(), getSetHomeList1 -> {

            // Only stored here; it is used on the next home emission.
            contentDataList = getSetHomeList1.getContents();

        });

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Kid mode requests "kid-read" with the flag true, otherwise "read" with false. The response
     * arrives through the observers in init.
     */
    private void callRead() {

        viewType = "all";

        if (StatMethods.isKid(getActivity())) {
            mainPresenter().getMainPage(viewType, "kid-read",true);
        } else {
            mainPresenter().getMainPage(viewType, "read",false);
        }


    }


    /**
     * Created lazily and only while attached. If it is first called while getActivity() is null,
     * it returns null.
     */
    private RecosensePresenter recosensePresenter() {
        if (recosensePresenter == null) {

            if (getActivity() != null)
                recosensePresenter = new RecosensePresenter(getActivity());
        }
        return recosensePresenter;
    }


    /**
     * Only rvRead comes from the fragment's own view. The personalised row, its title and the
     * status layouts are found in the activity's hierarchy. Nothing is bound while the fragment is
     * detached.
     */
    private void bindViews(View view) {

        if (getActivity() == null) return;

        tvPerR = this.getActivity().findViewById(R.id.tvPerR);
        rvRead = view.findViewById(R.id.rvMainPage);
        rvPerR = this.getActivity().findViewById(R.id.rvPerR);
        tvNoResultS = this.getActivity().findViewById(R.id.tvNoResultS);
        llNoResultS = this.getActivity().findViewById(R.id.llNoResultS);
        llSuccess = this.getActivity().findViewById(R.id.llSuccess);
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
        MyApplication.getInstance().trackScreenView("Read");
    }

    /**
     * Stops the main adapter's handler and detaches the adapters of both lists. This relies on
     * bindViews having set rvRead and rvPerR.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapRead != null) {
            adapRead.destroyHandler();
        }

        if (rvRead.getAdapter() != null) {
            rvRead.setAdapter(null);
        }

        if (rvPerR.getAdapter() != null) {
            rvPerR.setAdapter(null);
        }
    }

    /**
     * mainP is never assigned, so each call builds a new MainPresenter. It posts into the same
     * model, because globalModel() yields one instance.
     */
    private MainPresenter mainPresenter() {

        if (mainP == null) {
            return new MainPresenter(getActivity(), globalModel());
        }
        return mainP;
    }

    /**
     * ViewModelProviders.of(this) keeps one GlobalModel per fragment scope, so every call returns
     * the same instance the observers watch.
     */
    private GlobalModel globalModel() {

        if (globalModel == null) {
            return ViewModelProviders.of(this).get(GlobalModel.class);
        }
        return globalModel;
    }
}
