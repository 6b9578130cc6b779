/*
 * Lists all episodes of one podcast and connects them to the shared JwPlayerAudioManager for
 * playback. onActivityCreated records a screen view, reads the ID, title and episode flag and sets
 * the toolbar title; init then binds views, starts the shimmer, requests episodes through
 * ViewAllPresenter and observes the fragment's GlobalModel. When episodes arrive they are wrapped
 * in a ContentData, stored on the application and handed to the audio manager, whose callbacks
 * update the adapter while row taps drive skipTrack. onDestroyView stops the adapter's handler,
 * detaches it and calls movetoBottom on the audio manager.
 */
package com.raltevik.epicon.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.adapter.ILBA_PodCastList;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.ScreenNames;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.jwplayer.JwPlayerAudioManager;
import com.raltevik.epicon.main.MainActivity;
import com.raltevik.epicon.utils.Stagger;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.viewmodel.GlobalModel;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.longtailvideo.jwplayer.JWPlayerView;

public class FragViewAllListen extends Fragment {

    private RecyclerView recyclerViewAll;
    private TextView tvErrorVWL;
    /**
     * Null until the first episode delivery; once set, init skips the episode request.
     */
    ILBA_PodCastList adapPod;
    private GlobalModel globalModel;
    private ViewAllPresenter viewAllPresenter;
    private String displayTitle;
    private int contentID = -1;
    private boolean isEpisodesAll = false;

    private JwPlayerAudioManager jwPlayerAudioManager;
    private ShimmerFrameLayout shimmerFrameLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_viewall_listen, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            CleverTapManager.getInstance().pushScreenView(ScreenNames.PodcastViewAll, "");
            if (getArguments() != null) {
                // A missing "ID" key gives 0; the value is sent to the presenter as a string.
                contentID = getArguments().getInt("ID");
                displayTitle = getArguments().getString("displayTitle");
                isEpisodesAll = getArguments().getBoolean("isEpisodeAll", false);

                if (getActivity() != null) {
                    // Both branches enable the activity views; only the toolbar text differs.
                    if (isEpisodesAll) {
                        ((TextView) getActivity().findViewById(R.id.tvToolTitle)).setText(StatMethods.toTitleCase(getActivity().getResources().getString(R.string.all_episodes)));
                        ((MainActivity) getActivity()).enableViews(true);
                    } else {
                        ((TextView) getActivity().findViewById(R.id.tvToolTitle)).setText(StatMethods.toTitleCase(displayTitle));
                        ((MainActivity) getActivity()).enableViews(true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
    }

    private void init() {
        if (getActivity() == null) return;
        bindViews();
        shimmerFrameLayout.startShimmer();
        // adapPod is not cleared in onDestroyView, so a re-created view makes no new request and
        // relies on the fragment-scoped GlobalModel passing its last value to the new observer.
        if (adapPod == null)
            viewAllPresenter().getListEpisodes("" + contentID);

        globalModel().getContentDetail().observe(getViewLifecycleOwner(), getSetContentDetail -> {
            if (getSetContentDetail.getEpisodes() != null && getSetContentDetail.getEpisodes().size() > 0) {
                // The wrapper carries only the episode list; the same object goes to the
                // application and to the audio manager.
                ContentData contentData = new ContentData();
                contentData.setEpisodes(getSetContentDetail.getEpisodes());

                //Set Podcast Data
                MyApplication myApplication = (MyApplication) getActivity().getApplication();
                myApplication.setContentData(contentData);

                adapPod = new ILBA_PodCastList(getActivity(), getSetContentDetail.getEpisodes(), false, -1);
                recyclerViewAll.setAdapter(adapPod);
                recyclerViewAll.setNestedScrollingEnabled(false);

                TransitionManager.beginDelayedTransition(recyclerViewAll, new Stagger());

                jwPlayerAudioManager = JwPlayerAudioManager.getInstance();
                // updateID forwards the playing id and player view to the adapter; updateDetail
                // does nothing.
                jwPlayerAudioManager.setData(getActivity(), contentData, null, new JwPlayerAudioManager.UpdateI() {
                    @Override
                    public void updateID(int id, JWPlayerView j) {
                        adapPod.updateAdap(id, j);
                    }

                    @Override
                    public void updateDetail(ContentData contentData) {

                    }
                }, false, 0);
                // A row tap asks the audio manager to skip to that id, guarded for when the
                // manager has been released.
                adapPod.setOnClick(id -> {
                    if (jwPlayerAudioManager != null)
                        jwPlayerAudioManager.skipTrack(id);
                });
            }
            // The shimmer is hidden after every delivery, even an empty one, which leaves an empty
            // list with no error text.
            shimmerFrameLayout.setVisibility(View.GONE);
            shimmerFrameLayout.stopShimmer();

        });
        // On any error the shimmer stops, the server message is shown as a toast and the list is
        // swapped for the no-records text.
        globalModel().getSetError().observe(getViewLifecycleOwner(), errorResponse -> {
            shimmerFrameLayout.setVisibility(View.GONE);
            shimmerFrameLayout.stopShimmer();
            StatMethods.showToastShort(getActivity(), errorResponse.getMessage());

            tvErrorVWL.setText(getString(R.string.no_records));
            tvErrorVWL.setVisibility(View.VISIBLE);
            recyclerViewAll.setVisibility(View.GONE);
        });
    }

    /**
     * Views are looked up in the activity, not in this fragment's own view.
     */
    public void bindViews() {
        if (getActivity() == null) return;
        recyclerViewAll = getActivity().findViewById(R.id.recyclerViewAll);
        tvErrorVWL = getActivity().findViewById(R.id.tvErrorVWL);
        shimmerFrameLayout = getActivity().findViewById(R.id.shimmer_view_listenviewall);
    }

    /**
     * Lazily created and scoped to this fragment; null while there is no activity.
     */
    private GlobalModel globalModel() {
        if (globalModel == null && getActivity() != null)
            globalModel = ViewModelProviders.of(this).get(GlobalModel.class);
        return globalModel;
    }

    private ViewAllPresenter viewAllPresenter() {
        if (viewAllPresenter == null && getActivity() != null)
            viewAllPresenter = new ViewAllPresenter(getActivity(), globalModel());
        return viewAllPresenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (getActivity() != null)
                ((MainActivity) getActivity()).enableViews(false);

            // The adapter's handler is stopped before the adapter is detached.
            if (adapPod != null) {
                adapPod.destroyHandler();
            }

            if (recyclerViewAll != null && recyclerViewAll.getAdapter() != null) {
                recyclerViewAll.setAdapter(null);
            }

            // Only this fragment's reference is cleared; the manager itself is a singleton
            // obtained through getInstance.
            if (jwPlayerAudioManager != null) {
                jwPlayerAudioManager.movetoBottom();
                jwPlayerAudioManager = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().trackScreenView("View All");
    }
}
