/*
 * Shows the coming-soon screen: a vertical list of video items with an inline player, plus
 * horizontal rows of upcoming audio and reading items. On creation it sets the toolbar and locks
 * portrait orientation. It then asks ViewAllPresenter to fetch coming-soon data into GlobalModel's
 * content LiveData and observes that data to build the adapters. The inline player is the static
 * ILBA_ListPlayer.jwPlayerView, which the lifecycle and back-press handlers pause, stop or
 * destroy, and scrolling switches the playing item after a one-second settle delay. Leaving the
 * screen calls handleMyList(false), undoing the true set on creation.
 */
package com.raltevik.epicon.notification;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.adapter.ILBA_ComingSoon;
import com.raltevik.epicon.adapter.ILBA_ListPlayer;
import com.raltevik.epicon.base.BaseFragment;
import com.raltevik.epicon.contentdetail.ContentDetailPresenter;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.home.ViewAllPresenter;
import com.raltevik.epicon.main.MainActivity;
import com.raltevik.epicon.podcast.AudioPlayerServiceJw;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.viewmodel.GlobalModel;
import com.longtailvideo.jwplayer.core.PlayerState;

import java.util.List;

public class FragComingSoon extends BaseFragment {
    private GlobalModel globalModel;
    private ViewAllPresenter viewAllPresenter;
    private RecyclerView recycler_player, recycler_listen, recycler_read;
    private ILBA_ComingSoon ilbaComingSoon;
    private ContentDetailPresenter contentDetailPresenter;
    private LinearLayout llListenV, llReadV;

    ILBA_ListPlayer listPlayer;
    /**
     * Main-thread handler created in the constructor; used only to debounce player switches while
     * scrolling.
     */
    Handler handler;

    private List<ContentData> read, listen;

    public FragComingSoon() {
        handler = new Handler();
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.coming_soon, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).handleMyList(true);
                TextView tvToolTitle = getActivity().findViewById(R.id.tvToolTitle);
                tvToolTitle.setText(R.string.coming_soon);
            }
            if (getActivity() != null)
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Order matters here. viewAllPresenter() calls globalModel(), which initialises the
            // globalModel field that callApi then reads directly, so callApi must run after this
            // line.
            viewAllPresenter().getComingSoon();
            callApi();
            // LiveData delivers to the observer only once the view lifecycle is started, so the
            // views bound here are already set when the observer first runs.
            bindViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // jwPlayerView is static on the adapter, so it is null until a player item has been
        // created.
        if (ILBA_ListPlayer.jwPlayerView != null)
            ILBA_ListPlayer.jwPlayerView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stopping as well as pausing keeps the inline video from continuing while the fragment is
        // not in the foreground.
        if (ILBA_ListPlayer.jwPlayerView != null) {
            ILBA_ListPlayer.jwPlayerView.onPause();
            ILBA_ListPlayer.jwPlayerView.onStop();
        }
    }

    private GlobalModel globalModel() {
        if (globalModel == null) {
            globalModel = ViewModelProviders.of(this).get(GlobalModel.class);
        }
        return globalModel;
    }

    /**
     * Returns null when the fragment is detached and no presenter was built earlier.
     */
    private ViewAllPresenter viewAllPresenter() {
        if (viewAllPresenter == null) {
            if (getActivity() != null) {
                viewAllPresenter = new ViewAllPresenter(getActivity(), globalModel());
            }
        }
        return viewAllPresenter;
    }

    /**
     * Returns true only when it consumed the press by leaving fullscreen. Otherwise it halts the
     * player, pops the back stack (or falls back to the base handling when detached) and returns
     * false.
     */
    @Override
    public boolean onBackPressed() {
        if (listPlayer != null && ILBA_ListPlayer.jwPlayerView != null && ILBA_ListPlayer.jwPlayerView.getFullscreen()) {
            ILBA_ListPlayer.jwPlayerView.setFullscreen(false, false);
            return true;
        } else {
            if (ILBA_ListPlayer.jwPlayerView != null) {
                ILBA_ListPlayer.jwPlayerView.onPause();
                ILBA_ListPlayer.jwPlayerView.onStop();
            }
            if (getActivity() != null)
                getActivity().getSupportFragmentManager().popBackStack();
            else
                super.onBackPressed();
        }
        return false;
    }

    private void bindViews() {
        if (getActivity() == null) return;

        recycler_player = getActivity().findViewById(R.id.recycler_player);
        recycler_listen = getActivity().findViewById(R.id.recycler_listen);
        recycler_read = getActivity().findViewById(R.id.recycler_read);
        llListenV = getActivity().findViewById(R.id.llListenV);
        llReadV = getActivity().findViewById(R.id.llReadV);
    }


    /**
     * Position the player was last switched to. It starts at -1, the value
     * findFirstCompletelyVisibleItemPosition returns when no item is fully visible, so a list with
     * no fully visible row never schedules a switch.
     */
    int lastPosition = -1;

    private void callApi() {
        if (getActivity() == null) return;

        // Rebuilds the player, listen and read sections each time content is posted. A section
        // whose list is null or empty is never made visible here.
        globalModel.getContent().observe(getViewLifecycleOwner(), recentlyWatched -> {
            if (recentlyWatched != null) {
                try {
                    if (recentlyWatched.getContents().getWatch() != null && recentlyWatched.getContents().getWatch().size() != 0) {
                        recycler_player.setVisibility(View.VISIBLE);

                        listPlayer = new ILBA_ListPlayer(getActivity(), recentlyWatched.getContents().getWatch());
                        recycler_player.setAdapter(listPlayer);
                        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                        recycler_player.setLayoutManager(manager);
                        // Stops the background audio service, if it is running, before the video
                        // list takes over playback.
                        if (StatMethods.isMyServiceRunning(AudioPlayerServiceJw.class, getActivity()))
                            getActivity().stopService(new Intent(getActivity(), AudioPlayerServiceJw.class));


                        recycler_player.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);

                                int toPos = manager.findFirstCompletelyVisibleItemPosition();

                                Log.d("TAG", "onScrolled: " + toPos);

                                // Switch the player only once scrolling has settled on a new item
                                if (lastPosition != toPos) {
                                    // Every scroll event that lands on a new position cancels all
                                    // pending work on this handler and reposts, so only a position
                                    // held for 1000 ms triggers a switch. Example: scrolling from
                                    // 0 to 1 to 2 within a second posts runnables for 1 and 2, but
                                    // only the last survives, and lastPosition becomes 2 when it
                                    // runs.
                                    handler.removeCallbacksAndMessages(null);
                                    Runnable r = () -> {
                                        lastPosition = toPos;
                                        // Rereads the position when the runnable runs rather than
                                        // using toPos, and passes the literal "url" as the
                                        // address.
                                        listPlayer.updatePlayer(manager.findFirstCompletelyVisibleItemPosition(), "url");
                                    };

                                    handler.postDelayed(r, 1000);
                                }
                            }
                        });


                        globalModel().getUrl().observe(getViewLifecycleOwner(), getSetUrl -> {
                            // Plays the promo URL when present; a null or empty promo falls back
                            // to the main video URL.
                            String url = getSetUrl.getUrl().getPromoUrl();
                            if (url == null || url.equals(""))
                                url = getSetUrl.getUrl().getVideoUrl();

                            listPlayer.updatePlayer(manager.findFirstCompletelyVisibleItemPosition(), url);
                        });
                    }

                    if (recentlyWatched.getContents().getListen() != null && recentlyWatched.getContents().getListen().size() != 0) {
                        llListenV.setVisibility(View.VISIBLE);
                        // Adapter for upcoming audio content
                        ilbaComingSoon = new ILBA_ComingSoon(getActivity(), "listen", recentlyWatched.getContents().getListen());
                        recycler_listen.setAdapter(ilbaComingSoon);
                        recycler_listen.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    }

                    if (recentlyWatched.getContents().getRead() != null && recentlyWatched.getContents().getRead().size() != 0) {
                        llReadV.setVisibility(View.VISIBLE);
                        // Adapter for upcoming books
                        ilbaComingSoon = new ILBA_ComingSoon(getActivity(), "read", recentlyWatched.getContents().getRead());
                        // The ilbaComingSoon field is reused, so when both rows are built it ends
                        // up holding the read adapter.
                        recycler_read.setAdapter(ilbaComingSoon);
                        recycler_read.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            // The player is torn down only when it is playing or buffering; in any other state it
            // is left as is.
            if (ILBA_ListPlayer.jwPlayerView != null && ILBA_ListPlayer.jwPlayerView.getState() == PlayerState.PLAYING) {
                ILBA_ListPlayer.jwPlayerView.onPause();
                ILBA_ListPlayer.jwPlayerView.onStop();
                ILBA_ListPlayer.jwPlayerView.onDestroy();
            }
            if (ILBA_ListPlayer.jwPlayerView != null && ILBA_ListPlayer.jwPlayerView.getState() == PlayerState.BUFFERING) {
                ILBA_ListPlayer.jwPlayerView.onPause();
                ILBA_ListPlayer.jwPlayerView.onStop();
                ILBA_ListPlayer.jwPlayerView.onDestroy();
            }
            // Mirrors the handleMyList(true) call made when the view was set up.
            if (getActivity() != null)
                ((MainActivity) getActivity()).handleMyList(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ContentDetailPresenter contentDetailPresenter() {
        if (contentDetailPresenter == null) {
            if (getActivity() != null)
                contentDetailPresenter = new ContentDetailPresenter(getActivity(), globalModel());
        }
        return contentDetailPresenter;
    }

}
