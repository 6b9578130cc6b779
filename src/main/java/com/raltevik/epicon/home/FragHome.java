/*
 * Drives the home tab. After the activity exists it asks for watch recommendations when a user id
 * is set, records a screen view, then binds views, shows a placeholder list and requests the home
 * page unless a page adapter already exists. Results come back through LiveData on a
 * fragment-scoped GlobalModel: home data swaps the placeholder for a column adapter, a list array
 * fills a second recycler, a single list caches recommendation contents, and errors lead to a
 * restart, a retry dialog or a message panel. The recommendation row is added only when its
 * contents were cached before a home emission.
 */
package com.raltevik.epicon.home;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.adapter.ILBA_ColumnAny;
import com.raltevik.epicon.adapter.PlaceHolderAdapter;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.ScreenNames;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.getset.ErrorResponse;
import com.raltevik.epicon.getset.GetSetHome;
import com.raltevik.epicon.getset.GetSetHomeList;
import com.raltevik.epicon.main.MainActivity;
import com.raltevik.epicon.main.MainPresenter;
import com.raltevik.epicon.recosense.RecosensePresenter;
import com.raltevik.epicon.redBull.RedBullContentDetailsActivity;
import com.raltevik.epicon.utils.Stagger;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.viewmodel.GlobalModel;

import java.util.ArrayList;
import java.util.List;

public class FragHome extends Fragment implements View.OnClickListener {

    private ImageView ivRbHome;
    private Switch swViewType;
    private RecyclerView rvHome;
    private RecyclerView rvHomePage;
    private TextView tvNoResultS;
    private List<ContentData> contentDataList;
    private ILBA_ColumnAny adapMainPage;
    private GlobalModel globalModel;
    private MainPresenter mainP;
    private PlaceHolderAdapter placeHolderAdapter;
    /**
     * Passed as the first argument of every getMainPage call and never changed in this class.
     */
    private String viewType = "all";
    private LinearLayout llNoResultS;
    private NestedScrollView llSuccess;
    /**
     * Guards the recommendation row so it is inserted at most once per fragment instance, even if
     * home data is emitted again.
     */
    private boolean isAdded = false;
    private RecosensePresenter recosensePresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_mainpage, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Any exception from the recommendation request or analytics is printed, so init still
        // runs.
        try {
            // Only a non-null, non-empty user id triggers the watch recommendation request.
            if (StatVariables.userId != null && !StatVariables.userId.equalsIgnoreCase("")) {
                mainPresenter().getRecommendation("WATCH");
            }
            CleverTapManager.getInstance().pushScreenView(ScreenNames.Home, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Requires the activity because views are looked up in its hierarchy; every observer is tied
     * to the view lifecycle, so each detaches when the view is destroyed.
     */
    private void init() {
        if (getActivity() == null)
            return;
        bindViews();
        // adapMainPage survives onDestroyView, so a recreated view skips the request; the new
        // getHome observer then receives the latest value LiveData still holds.
        if (adapMainPage == null) {
            callHome();
        }

        // The placeholder stays until the first home emission or an error calls isError, which
        // ends its animation.
        placeHolderAdapter = new PlaceHolderAdapter(-1, "home");
        rvHome.setAdapter(placeHolderAdapter);
        rvHome.setItemAnimator(rvHome.getItemAnimator());
        TransitionManager.beginDelayedTransition(rvHome, StatMethods.fade());

        globalModel().getHome().observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<GetSetHome>() {
            @Override
            public void onChanged(@Nullable GetSetHome home) {
                isError(false);
                // Stops the previous adapter's handler before that adapter is replaced below.
                if (adapMainPage != null)
                    adapMainPage.destroyHandler();

                List<GetSetHomeList> homeLists = home.getPageData().getLists();
                // Insert the recommendations row once, right after the first list
                if (contentDataList != null && !isAdded) {
                    try {
                        GetSetHomeList listRecos = new GetSetHomeList();
                        listRecos.setDisplayTitle(getString(R.string.recommended_watch));
                        listRecos.setDisplayType("WATCH");
                        listRecos.setContents(contentDataList);

                        // Index 1 needs at least one existing list; on an empty list add throws
                        // IndexOutOfBoundsException, the catch prints it, isAdded stays false and
                        // the next emission tries again.
                        homeLists.add(1, listRecos);
                        isAdded = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                Log.d("Home Fragment", "Data: " + homeLists);

                // A fresh adapter is built for each emission rather than the old one being
                // updated.
                adapMainPage = new ILBA_ColumnAny(getActivity(), homeLists);
                adapMainPage.setIsHome(true);
                rvHome.setAdapter(adapMainPage);
                rvHome.setHasFixedSize(true);
                rvHome.setNestedScrollingEnabled(false);

                TransitionManager.beginDelayedTransition(rvHome, new Stagger());

                if (getActivity()!=null) {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    // A missing key reads as true, so the first home load after install asks for
                    // permissions; the flag is written false right after the request, whatever the
                    // user answers.
                    boolean isFirstTime = prefs.getBoolean("IS_FIRST_TIME", true);
                    if (isFirstTime) {
                        checkAndRequestPermissions();
                        prefs.edit().putBoolean("IS_FIRST_TIME", false).apply();
                    }
                }

            }
        });

        globalModel().getHomeListArray().observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<List<GetSetHomeList>>() {
            @Override
            public void onChanged(@Nullable List<GetSetHomeList> homeList) {
                // Fills the second recycler independently of the main home list; the recycler is
                // made visible only once this data arrives.
                ILBA_ColumnAny ilbaColumnAny = new ILBA_ColumnAny(getActivity(), homeList);
                ilbaColumnAny.setIsHome(true);
                rvHomePage.setAdapter(ilbaColumnAny);

                rvHomePage.setVisibility(View.VISIBLE);
                rvHomePage.setHasFixedSize(true);
                rvHomePage.setNestedScrollingEnabled(false);
                rvHomePage.setVisibility(View.VISIBLE);
            }
        });

        globalModel().getHomeList().observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<GetSetHomeList>() {
            @Override
            public void onChanged(GetSetHomeList getSetHomeList) {
                // Only caches the recommendation contents; they reach the screen on the next
                // getHome emission while isAdded is false.
                contentDataList = getSetHomeList.getContents();
            }
        });

        globalModel().getSetError().observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<ErrorResponse>() {
            @Override
            public void onChanged(ErrorResponse response) {
                // Error code -1 with a session restarts MainActivity with which=4 and finishes
                // this activity; without a session, a retry dialog reloads the home page, the
                // app-level data and the menu in the current display language.
                if (response.getErrocode() == -1) {
                    if (StatMethods.isSession()) {
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        intent.putExtra("which", 4);
                        startActivity(intent);
                        getActivity().finish();
                    } else
                        StatMethods.showRetry(getActivity(), () -> {
                            try {
                                // If the fragment is detached, getActivity returns null and the
                                // calls below throw; the catch prints the exception instead of
                                // crashing.
                                callHome();
                                ((MyApplication) (getActivity().getApplication())).callApi();
                                ((MainActivity) getActivity()).mainPresenter().getMenuResponse(StatVariables.displayLanguage);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                } else {
                    // Any other error code shows the server message in the no-result panel.
                    tvNoResultS.setText(response.getMessage());
                    isError(true);
                }
            }
        });

    }

    /**
     * Detaches both recyclers' adapters, where set, so the destroyed view no longer holds them.
     */
    private void clearAdapters() {
        if (rvHome.getAdapter() != null)
            rvHome.setAdapter(null);

        if (rvHomePage.getAdapter() != null)
            rvHomePage.setAdapter(null);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void callHome() {

        // Kid mode requests the "kid-home-v2" page with true as the third argument; otherwise it
        // requests "home-v2" with false.
        if (StatMethods.isKid(getActivity()))
            mainPresenter().getMainPage(viewType, "kid-home-v2", true);
        else
            mainPresenter().getMainPage(viewType, "home-v2", false);
    }

    /**
     * Looks views up in the activity rather than the fragment view, so the inflated layout must
     * already be attached; it also wires the image tap to onClick.
     */
    private void bindViews() {

        if (getActivity() == null)
            return;

        rvHome = getActivity().findViewById(R.id.rvMainPage);
        tvNoResultS = getActivity().findViewById(R.id.tvNoResultS);
        rvHomePage = getActivity().findViewById(R.id.rvHomePage);
        ivRbHome = getActivity().findViewById(R.id.ivRbHome);
        llNoResultS = getActivity().findViewById(R.id.llNoResultS);
        llSuccess = getActivity().findViewById(R.id.llSuccess);
        ivRbHome.setOnClickListener(this);
    }

    /**
     * True shows the no-result panel and hides the content, false does the reverse; either way the
     * placeholder animation stops.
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

    /**
     * Stops the adapter handler and detaches the adapters, but keeps adapMainPage, so the next
     * init does not request the page again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapMainPage != null)
            adapMainPage.destroyHandler();
        clearAdapters();
    }

    private MainPresenter mainPresenter() {
        // Builds a MainPresenter on the activity and the shared view model whenever mainP is null.
        return mainP == null ? new MainPresenter(getActivity(), globalModel()) : mainP;
    }

    private GlobalModel globalModel() {
        // ViewModelProviders scopes GlobalModel to this fragment, so every call returns the same
        // instance, which presenters and observers share.
        return globalModel == null ? ViewModelProviders.of(this).get(GlobalModel.class) : globalModel;
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().trackScreenView("Home");
    }

    private RecosensePresenter recosensePresenter() {
        // Created lazily on the first call; returns null while no activity is attached.
        if (recosensePresenter == null && getActivity() != null) {
            recosensePresenter = new RecosensePresenter(getActivity());
        }
        return recosensePresenter;
    }

    /**
     * Collects only the permissions not yet granted and requests them with request code 1; if all
     * are granted, no dialog appears. Example: with only CAMERA and RECORD_AUDIO missing, a
     * two-element array is requested.
     */
    private void checkAndRequestPermissions() {
        if (getActivity()==null)
            return;
        final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
                , Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE
                , Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO};
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : PERMISSIONS) {
            int result = ContextCompat.checkSelfPermission(getActivity(), p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the image bound in bindViews is handled here; tapping it opens the content details
        // activity.
        if (view.getId() == R.id.ivRbHome) {
            startActivity(new Intent(getActivity(), RedBullContentDetailsActivity.class));
        }
    }
}
