/*
 * A fragment with three fixed live-channel buttons that starts playback of the chosen channel. A
 * click records which of the three was picked in the flags and asks the presenter for the live TV
 * list. The list observer takes item 0, 1 or 2 according to those flags, stores it on the
 * application object and requests its play URL. The URL observer then opens LiveTv with the stream
 * URL and media id, and the error observer turns error codes into retry, sign-in, subscribe or
 * toast prompts. The host's toolbar and header are hidden while this fragment's view exists.
 */
package com.raltevik.epicon.tv;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.googleevents.EventCategory;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.viewmodel.GlobalModel;

public class FragLiveTv extends Fragment implements View.OnClickListener {
    /**
     * Item picked from the most recent live TV list; it is also stored on the application object
     * before its play URL is requested.
     */
    private ContentData contentData;

    private TextView tvEpicLive, tvShowboxLive, tvFilamchiLive;

    /**
     * Only one flag is true after any click. All start true, so index 0 wins if a list arrives
     * before any click.
     */
    private boolean isEpicTv = true, isShowboxTV = true, isFilamchiTV = true;

    private LiveTvPresenter liveTvP;
    private GlobalModel globalModel;
    /**
     * One timestamp shared by all three buttons, so the debounce covers switching between channels
     * too; starting at 0 lets the first click through.
     */
    private long mLastClickTime = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_livetv, container, false);
    }

    /**
     * Hides the host activity's toolbar and header. A missing view throws inside the try and is
     * only logged, so init() still runs.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            if (getActivity() != null) {
                getActivity().findViewById(R.id.tbMain).setVisibility(View.GONE);
                getActivity().findViewById(R.id.llHeaderM).setVisibility(View.GONE);
            }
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
     * Views are looked up on the activity rather than on the fragment's own root view; nothing is
     * bound if the fragment is detached.
     */
    private void init() {
        if (getActivity() == null) {
            return;
        }
        tvEpicLive = getActivity().findViewById(R.id.tvEpicLive);
        tvShowboxLive = getActivity().findViewById(R.id.tvShowboxLive);
        tvFilamchiLive = getActivity().findViewById(R.id.tvFilamchiLive);
        tvEpicLive.setOnClickListener(this);
        tvShowboxLive.setOnClickListener(this);
        tvFilamchiLive.setOnClickListener(this);

        // LiveData replays its last value when the observer first becomes active at STARTED. The
        // RESUMED check drops that replay, so coming back to this screen does not start playback
        // again on its own.
        globalModel().getLiveTv().observe(getViewLifecycleOwner(), getSetLiveTv -> {
            if (getViewLifecycleOwner().getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
                return;
            }
            if (getSetLiveTv.getContent() != null && getSetLiveTv.getContent().size() > 0) {

                // Index chosen by flag: Epic uses 0, Showbox needs at least 2 items to use index
                // 1, and Filamchi needs at least 3 to use index 2. For example, a list of 2 items
                // with Filamchi selected fails the size check of 2 or fewer, shows a toast and
                // stops.
                if (isEpicTv) {
                    contentData = getSetLiveTv.getContent().get(0);
                } else if (isShowboxTV) {
                    if (getSetLiveTv.getContent().size() <= 1) {
                        if (getActivity() != null) {
                            StatMethods.showToastShort(getActivity(), getActivity().getString(R.string.unable_to_play));
                        }
                        return;
                    }
                    contentData = getSetLiveTv.getContent().get(1);
                } else {
                    if (getSetLiveTv.getContent().size() <= 2) {
                        if (getActivity() != null) {
                            StatMethods.showToastShort(getActivity(), getActivity().getString(R.string.unable_to_play));
                        }
                        return;
                    }
                    contentData = getSetLiveTv.getContent().get(2);
                }

                if (getActivity() == null) {
                    return;
                }
                ((MyApplication) getActivity().getApplication()).setContentData(contentData);
                liveTvPresenter().getPlayUrl(contentData.getContentType(), contentData.getiD());
            }
        });

        // Any exception while reading the response or starting the player activity, such as a null
        // URL object, is only logged.
        globalModel().getUrl().observe(getViewLifecycleOwner(), getSetUrl -> {
            if (getViewLifecycleOwner().getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
                return;
            }
            try {
                Intent intent = new Intent(getActivity(), LiveTv.class);
                intent.putExtra("url", getSetUrl.getUrl().getVideoUrl());
                intent.putExtra("mediaId", getSetUrl.getMediaId());
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Error code -1 offers a retry that fetches the list again; 1024 and 1008 ask the user to
        // sign in; 1023 asks them to subscribe; any other code shows the server message. Unlike
        // the other observers, this one has no RESUMED check.
        globalModel().getSetError().observe(getViewLifecycleOwner(), errorResponse -> {
            if (errorResponse.getErrocode() == -1) {
                StatMethods.showRetry(getActivity(), () -> liveTvPresenter().getLiveTv());
            } else if (errorResponse.getErrocode() == 1024 || errorResponse.getErrocode() == 1008) {
                StatMethods.showSignInDialog(getActivity(), EventCategory.LiveTV.toString());
            } else if (errorResponse.getErrocode() == 1023) {
                StatMethods.showSubscribeDialog(getActivity(), EventCategory.LiveTV.toString(), "", null);
            } else {
                StatMethods.showToastShort(getActivity(), errorResponse.getMessage());
            }
        });
    }

    /**
     * Restores the toolbar and header hidden in onActivityCreated; lookup failures are only
     * logged.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (getActivity() == null) {
                return;
            }
            getActivity().findViewById(R.id.tbMain).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.llHeaderM).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created lazily and scoped to this fragment; the presenter gets the same instance, so its
     * results reach the observers registered in init().
     */
    private GlobalModel globalModel() {
        if (globalModel == null) {
            globalModel = ViewModelProviders.of(this).get(GlobalModel.class);
        }
        return globalModel;
    }

    /**
     * Built on first use with the current activity and the shared model; later calls reuse it.
     */
    private LiveTvPresenter liveTvPresenter() {
        if (liveTvP == null) {
            liveTvP = new LiveTvPresenter(getActivity(), globalModel());
        }
        return liveTvP;
    }

    /**
     * Each button ignores clicks within 1000 ms of the last accepted one. For example, a click at
     * 5000 ms is accepted, one at 5600 is dropped, and one at 6100 is accepted.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvEpicLive:
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                isEpicTv = true;
                isFilamchiTV = false;
                isShowboxTV = false;
                liveTvPresenter().getLiveTv();
                break;
            case R.id.tvShowboxLive:
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                isEpicTv = false;
                isFilamchiTV = false;
                isShowboxTV = true;
                liveTvPresenter().getLiveTv();
                break;
            case R.id.tvFilamchiLive:
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                isEpicTv = false;
                isFilamchiTV = true;
                isShowboxTV = false;
                liveTvPresenter().getLiveTv();
                break;
        }
    }

    /**
     * Reports the screen view on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().trackScreenView("Live TV");
    }
}
