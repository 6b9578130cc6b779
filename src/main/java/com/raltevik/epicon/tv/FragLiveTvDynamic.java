/*
 * A fragment that shows live channels as a list fetched from the server and plays the tapped one.
 * init() shows a loading indicator, logs a view event and requests the list straight away. When a
 * non-empty list arrives, it fills the RecyclerView and installs a click handler. A tap logs a
 * click event, stores the item on the application object and asks for its play URL. The URL
 * observer opens LiveTv with the stream URL and media id, and failures become a retry dialog or a
 * toast.
 */
package com.raltevik.epicon.tv;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.adapter.ILBA_LiveTv;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.EventName;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.viewmodel.GlobalModel;

public class FragLiveTvDynamic extends Fragment {
    private RecyclerView rvLiveTv;
    private LiveTvPresenter liveTvP;
    private ContentData contentData;
    private GlobalModel globalModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_livetv_dynamic, container, false);
    }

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

    private void init() {
        // Shown before the detach check; it is hidden only when a non-empty list arrives, so an
        // empty list or an error leaves it showing.
        StatMethods.loadingView(getActivity(), true);

        if (getActivity() == null) {
            return;
        }

        // The event carries the user's data when logged-in data is present, and null otherwise.
        if (MyApplication.getInstance().getUserData() != null && MyApplication.getInstance().getUserData().getUserData() != null) {
            CleverTapManager.getInstance().recordvent(EventName.LiveTVViewed, MyApplication.getInstance().getUserData().getUserData(), null);
        } else {
            CleverTapManager.getInstance().recordvent(EventName.LiveTVViewed, null, null);
        }

        rvLiveTv = getActivity().findViewById(R.id.rvLiveTv);
        // The request is made before the observers below are registered. That still works because
        // LiveData hands its latest value to an observer once it becomes active.
        liveTvPresenter().getLiveTv();

        // There is no RESUMED check here, so every new list, including one replayed when the view
        // is recreated, rebuilds the adapter.
        globalModel().getLiveTv().observe(getViewLifecycleOwner(), getSetLiveTv -> {
            if (getSetLiveTv.getContent() != null && getSetLiveTv.getContent().size() > 0) {
                ILBA_LiveTv iLB = new ILBA_LiveTv(getActivity(), getSetLiveTv.getContent());
                rvLiveTv.setAdapter(iLB);
                rvLiveTv.setLayoutManager(new LinearLayoutManager(getActivity()));
                StatMethods.loadingView(getActivity(), false);

                // The position indexes the same list given to the adapter, so it is expected to be
                // within its bounds.
                iLB.setOnClick(position -> {
                    if (MyApplication.getInstance().getUserData() != null && MyApplication.getInstance().getUserData().getUserData() != null) {
                        CleverTapManager.getInstance().recordvent(EventName.LiveTVClicked, MyApplication.getInstance().getUserData().getUserData(), null);
                    } else {
                        CleverTapManager.getInstance().recordvent(EventName.LiveTVClicked, null, null);
                    }
                    contentData = getSetLiveTv.getContent().get(position);
                    ((MyApplication) getActivity().getApplication()).setContentData(contentData);
                    liveTvPresenter().getPlayUrl(contentData.getContentType(), contentData.getiD());
                });
            }
        });

        globalModel().getUrl().observe(getViewLifecycleOwner(), getSetUrl -> {
                    // Drops a URL replayed when the view reaches STARTED, so returning to this
                    // screen does not reopen the player.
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
                }
        );

        // Only code -1 offers a retry, which fetches the list again; every other code shows the
        // server message as a toast.
        globalModel().getSetError().observe(getViewLifecycleOwner(), errorResponse -> {
            if (errorResponse.getErrocode() == -1) {
                // The global flag is set before the dialog is shown, and only when the activity is
                // not finishing.
                if (!getActivity().isFinishing()) {
                    StatVariables.isDialogShown = true;
                    StatMethods.showRetry(getActivity(), () -> liveTvPresenter().getLiveTv());
                }
            } else {
                StatMethods.showToastShort(getActivity(), errorResponse.getMessage());
            }
        });
    }

    /**
     * Restores the toolbar and header hidden when the fragment was attached.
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
     * Lazily created and fragment-scoped; the presenter posts into this same instance.
     */
    private GlobalModel globalModel() {
        if (globalModel == null) {
            globalModel = ViewModelProviders.of(this).get(GlobalModel.class);
        }
        return globalModel;
    }

    /**
     * Created on first use and reused for both the list and play URL requests.
     */
    private LiveTvPresenter liveTvPresenter() {
        if (liveTvP == null) {
            liveTvP = new LiveTvPresenter(getActivity(), globalModel());
        }
        return liveTvP;
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().trackScreenView("Live TV");
    }
}
