/*
 * Shows the detail screen for one listen item (a podcast) and reloads itself in place when a
 * related item is tapped. init reads and trims the url argument and asks contentDetailPresenter to
 * fetch the detail. The presenter publishes results through GlobalModel LiveData, and the
 * observers registered in viewModelObservers render the header, build the episode list and hand
 * the content to the shared JwPlayerAudioManager. addView then asks for related content, which
 * arrives through the same observers. The fields url, contentData, adapPod and
 * jwPlayerAudioManager are shared across these steps. bindViews must run before any view is
 * touched.
 */
package com.raltevik.epicon.podcast;

import android.app.Activity;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.adapter.ILBA_ColumnAny;
import com.raltevik.epicon.adapter.ILBA_PodCastList;
import com.raltevik.epicon.adapter.ILBA_RowAny;
import com.raltevik.epicon.adapter.ILBA_RowRecosense;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.EventName;
import com.raltevik.epicon.clevertap.ScreenNames;
import com.raltevik.epicon.contentdetail.ContentDetailPresenter;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.getset.GetSetCast;
import com.raltevik.epicon.getset.GetSetHomeList;
import com.raltevik.epicon.home.FragViewAllListen;
import com.raltevik.epicon.jwplayer.JwPlayerAudioManager;
import com.raltevik.epicon.main.MainActivity;
import com.raltevik.epicon.recosense.ActionType;
import com.raltevik.epicon.recosense.RecosensePresenter;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.viewmodel.GlobalModel;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.gson.Gson;
import com.longtailvideo.jwplayer.JWPlayerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONObject;

/**
 * Both OnItemClickI interfaces deliver taps on related items to the clickObject overloads, which
 * reload this same fragment with the tapped item's url.
 */
public class FragListenDetail extends Fragment implements ILBA_RowAny.OnItemClickI, View.OnClickListener, ILBA_RowRecosense.OnItemClickI {
    private TextView tvViewAllLD, tvSeeMoreLD, tvTitleLD, tvDescLD, tvNoResultS, tvRemoveAdSR, tvAuthorNameLD;
    private ImageView ivBannerLD, ivPremLD, ivControl;
    private NestedScrollView llSuccessListen;
    private LinearLayout llNoResultS, llAnimateL, adViewF;
    private AdView adViewG;
    private RecyclerView rvEpisodesLD, rvRecPodLD, rvRecReadLD, rvRecWatchLD;
    private ShimmerFrameLayout shimmerFrameLayout;
    /**
     * Path passed to the presenter. init strips a scheme or a "content/" prefix from it, and
     * clickContent overwrites it when a related item is opened.
     */
    private String url = "", displayTitle;
    /**
     * While null, no episode list has been built for the current content. The detail observer
     * prepends the parent item only in that state, and init skips refetching when it is set.
     */
    ILBA_PodCastList adapPod;
    private RecosensePresenter recosensePresenter;
    /**
     * Playback position taken from the arguments and handed unchanged to the audio manager.
     */
    private double userDuration = 0.0;
    private ILBA_RowRecosense adapRecosense, adapReconsense;
    private ContentDetailPresenter contentDetailPresenter;
    ContentData contentData;
    private TextView tvRecWatchLD, tvRecPodLD, tvRecReadLD;
    private GlobalModel globalModel;
    /**
     * Starts at -1 and is set from each detail response, capped at 6 episodes.
     */
    private int listCount = -1;
    private JwPlayerAudioManager jwPlayerAudioManager;
    /**
     * Forwarded as the last argument of the View action reported in addView.
     */
    private String srcItem = "";
    @Override
    public void onResume() {
        super.onResume();
        try {
            // Tracking failures are logged and ignored so they cannot break resuming.
            MyApplication.getInstance().trackScreenView("Listen Detail");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_listen_detail, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // The cast needs an attached activity. The WebView is built only to read the default
            // user agent before starting AdData, which stores the advertising id in
            // StatVariables.gpid. Any failure here is caught.
            if (getActivity() != null)
                ((MainActivity) getActivity()).enableViews(true);
            String userAgent = new WebView(getActivity()).getSettings().getUserAgentString();
            new AdData(getActivity()).execute(userAgent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Kept outside the try, so the screen still loads when the ad id setup throws.
        init();
    }

    @Override
    public void clickObject(String item, String srcItem) {
        this.srcItem =srcItem;
        // clickContent starts the new fetch, and addView reads srcItem once the new detail
        // arrives.
        clickContent(item);
    }

    @Override
    public void clickObject(ContentData getSetCast , String srcItem) {
        clickContent(getSetCast.getUrl());
        this.srcItem = srcItem;
    }

    /**
     * Resets the screen so the next detail response is handled as a first load. A null adapPod
     * makes the observer prepend the parent item again, the lists are emptied, content is hidden
     * behind the shimmer, and the local reference to the player manager is dropped.
     */
    private void clickContent(String url ){
        this.url = url;
        adapPod = null;
        try {
            clearAdapter();
            llSuccessListen.setVisibility(View.GONE);
            rvEpisodesLD.setVisibility(View.GONE);
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            if (jwPlayerAudioManager != null){
                jwPlayerAudioManager=null;
            }
            // Writing the new url into the arguments means a later init, after the view is
            // recreated, loads this item instead of the one first opened.
            if (getArguments()!=null)
                getArguments().putString("url", url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try so the fetch is issued even if resetting the views throws.
        contentDetailPresenter().getContentDetail(url);
    }

    /**
     * Detaches adapters from the four lists. It needs bindViews to have run, and in onDestroyView
     * it is called inside a try.
     */
    private void clearAdapter() {
        if (rvRecWatchLD.getAdapter()!=null)
            rvRecWatchLD.setAdapter(null);
        if (rvRecPodLD.getAdapter()!=null)
            rvRecPodLD.setAdapter(null);
        if (rvRecReadLD.getAdapter()!=null)
            rvRecReadLD.setAdapter(null);
        if (rvEpisodesLD.getAdapter()!=null)
            rvEpisodesLD.setAdapter(null);
    }

    private void init() {

        if (getActivity() == null) return;

        if (getArguments() != null) {
            this.url = getArguments().getString("url");
            if (this.url != null && this.url.startsWith("epiconapp://"))
                url = Uri.parse(this.url).getPath();
            else if (this.url != null && this.url.contains("content/"))
                url = url.split("content/")[1];
            this.displayTitle = getArguments().getString("displayTitle");

            userDuration = getArguments().getDouble("userDuration", 0);
            // A missing or empty title falls back to the generic listen string, which is used both
            // for tracking and for the toolbar.
            if(displayTitle==null||displayTitle.equals("")) displayTitle=getString(R.string.listen);

            // The screen view is tagged with the srcItem argument when present, otherwise with the
            // title.
            if (getArguments().containsKey("srcItem")) {
                CleverTapManager.getInstance().pushScreenView(ScreenNames.ListenDetail,getArguments().getString("srcItem"));
            }
            else {
                CleverTapManager.getInstance().pushScreenView(ScreenNames.ListenDetail,displayTitle);
            }
            // The toolbar title view belongs to the activity layout, not to this fragment.
            TextView tvTitle = getActivity().findViewById(R.id.tvToolTitle);
            tvTitle.setText(StatMethods.toTitleCase(displayTitle));
        }
        // Every view field is looked up here, so nothing below may run before it.
        bindViews();
       shimmerFrameLayout.startShimmer();
        // adapPod survives onDestroyView, so returning from the back stack skips the network call.
        // The fragment-scoped view model's LiveData then replays its last detail to the new
        // observers, which re-render it.
        if (adapPod == null)
            contentDetailPresenter().getContentDetail(url);
        StatMethods.handleAds(getActivity(), adViewG, tvRemoveAdSR, adViewF);

        // Reads whatever contentData the last detail response set and shows its HTML-unescaped
        // full description.
        tvSeeMoreLD.setOnClickListener(v -> {
            StatMethods.showMore(getActivity(), StringEscapeUtils.unescapeHtml4(contentData.getDescription()));
            CleverTapManager.getInstance().recordEvent(EventName.ReadMore, contentData , null);
        });

        viewModelObservers();

    }

    /**
     * All View Model Observers mapped here
     */
    private void viewModelObservers() {
        // Error code -1 offers a retry that refetches the current url. Any other code shows the
        // message in the no-result panel.
        globalModel().getSetError().observe(getViewLifecycleOwner(), error -> {
            if (error.getErrocode() == -1)
                StatMethods.showRetry(getActivity(), () -> contentDetailPresenter().getContentDetail(url));
            else {
                isError(true);
                tvNoResultS.setText(error.getMessage());
            }
        });

        globalModel().getContentDetail().observe(getViewLifecycleOwner() , contentDetail -> {
            final ContentData contentItem = contentDetail.getContents();
            contentData = contentItem;
            // On first load, if the item has episodes and its own audio url is non-empty, it is
            // inserted as episode 0. A Gson round trip makes a deep copy with episodes nulled, so
            // the list never contains the object that owns it.
            if (adapPod == null) {
                if (contentData.getEpisodes()!=null && contentData.getFile_url_original()!=null && !contentData.getFile_url_original().equals("")) {
                    Gson gson = new Gson();
                    ContentData contentData1 = gson.fromJson(gson.toJson(contentData), ContentData.class);
                    contentData1.setEpisodes(null);
                    contentItem.getEpisodes().add(0, contentData1);
                }
            }
            if (contentData.getEpisodes()!=null) {

                // The prepended item counts toward the cap. For example, 9 entries give listCount
                // 6 with View All shown, while 4 entries give listCount 4 with View All hidden.
                if (contentItem.getEpisodes().size() > 6) {
                    listCount = 6;
                    tvViewAllLD.setVisibility(View.VISIBLE);
                } else {
                    listCount = contentItem.getEpisodes().size();
                    tvViewAllLD.setVisibility(View.GONE);
                }

                ((MyApplication) getActivity().getApplication()).setContentData(contentData);
                tvViewAllLD.setOnClickListener(this);

                // The manager is a shared instance. updateID lets it mark the playing episode in
                // the current list. updateDetail redraws the header when playback moves to another
                // item of the same series.
                jwPlayerAudioManager = JwPlayerAudioManager.getInstance();
                jwPlayerAudioManager.setData(getActivity(), contentItem, ivControl, new JwPlayerAudioManager.UpdateI() {
                    @Override
                    public void updateID(int contentID, JWPlayerView jwPlayerView) {
                        if (adapPod != null)
                            adapPod.updateAdap(contentID, jwPlayerView);
                    }

                    @Override
                    public void updateDetail(ContentData contentData) {
                        // && binds tighter than ||. The header is redrawn when both items share a
                        // non-zero master parent id, or when the played item's master parent is
                        // this item. For example, a detail with id 50 and a track whose master
                        // parent is 50 matches the second test.
                        if (FragListenDetail.this.contentData.getMasterparentid() != 0
                                && FragListenDetail.this.contentData.getMasterparentid() == contentData.getMasterparentid()
                                || FragListenDetail.this.contentData.getiD() == contentData.getMasterparentid())
                            inflateData(contentData);
                    }
                }, false, this.userDuration);
                jwPlayerAudioManager.setIsDownload(false);
            }
            // Builds the header and list first, then isError(false) swaps the shimmer for the
            // content.
            addView();

            isError(false);
        });

        // Builds up to three sections in the order watch, read, listen, skipping any list that is
        // null or empty. All of them go into the single vertical rvRecReadLD.
        globalModel().getContent().observe(getViewLifecycleOwner() , homeScreenData -> {

            ArrayList<GetSetHomeList> arrayList = new ArrayList<>();
            if(homeScreenData.getContents().getWatch()!= null && homeScreenData.getContents().getWatch().size()  != 0 ) {
                GetSetHomeList horizontalItem = new GetSetHomeList();
                horizontalItem.setDisplayTitle(getString(R.string.related_watch));
                horizontalItem.setDisplayType(getString(R.string.watch_type));
                horizontalItem.setShowMore(false);
                horizontalItem.setContents(homeScreenData.getContents().getWatch());
                arrayList.add(horizontalItem);
            }

            if(homeScreenData.getContents().getRead()!= null&& homeScreenData.getContents().getRead().size() != 0) {
                GetSetHomeList homeList1 = new GetSetHomeList();
                homeList1.setDisplayTitle(getString(R.string.related_read));
                homeList1.setDisplayType(getString(R.string.read_type));
                homeList1.setShowMore(false);
                homeList1.setContents(homeScreenData.getContents().getRead());
                arrayList.add(homeList1);
            }

            if(homeScreenData.getContents().getListen()!= null&& homeScreenData.getContents().getListen().size() !=0) {
                GetSetHomeList setHomeList = new GetSetHomeList();
                setHomeList.setDisplayTitle(getString(R.string.related_listen));
                setHomeList.setDisplayType(getString(R.string.listen_type));
                setHomeList.setShowMore(false);
                setHomeList.setContents(homeScreenData.getContents().getListen());
                arrayList.add(setHomeList);
            }

            ILBA_ColumnAny ilba_columnAny = new ILBA_ColumnAny(getActivity(), arrayList);
            rvRecReadLD.setAdapter(ilba_columnAny);
            rvRecReadLD.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            // Taps inside these sections come back to clickObject with the listen type as source.
            ilba_columnAny.setOnClick(this, getString(R.string.listen_type));
            rvRecReadLD.setHasFixedSize(true);
            rvRecReadLD.setNestedScrollingEnabled(false);
            rvRecReadLD.setVisibility(View.VISIBLE);
        });

        // Sections already grouped by the presenter replace whichever adapter rvRecReadLD showed
        // last.
        globalModel().getHomeListArray().observe(getViewLifecycleOwner(), getSetHomeLists -> {
            ILBA_ColumnAny ilba_columnAny1 = new ILBA_ColumnAny(getActivity(), getSetHomeLists);

            rvRecReadLD.setAdapter(ilba_columnAny1);
            ilba_columnAny1.setOnClick(FragListenDetail.this, getString(R.string.listen_type));
            rvRecReadLD.setHasFixedSize(true);
            rvRecReadLD.setNestedScrollingEnabled(false);
            rvRecReadLD.setVisibility(View.VISIBLE);
        });

    }

    /**
     * Runs on every detail response. It requests related content by id, reports a View action,
     * records the viewed event, draws the header and builds a fresh episode adapter.
     */
    private void addView() {

        if (getActivity() == null) return;
        contentDetailPresenter().getRelatedData(contentData.getiD() + "");
        recosensePresenter().getUserActionRecosense(ActionType.View, "", String.valueOf(contentData.getiD()), srcItem);
        CleverTapManager.getInstance().recordEvent(EventName.PodcastViewed, contentData, null);

        inflateData(contentData);

        // Missing episodes still get an empty adapter, so adapPod is non-null after every load and
        // marks the content as loaded.
        if(contentData.getEpisodes()==null) adapPod= new ILBA_PodCastList(getActivity(), new ArrayList<>(), true, listCount);
        else
            adapPod = new ILBA_PodCastList(getActivity(), contentData.getEpisodes(), true, listCount);
        rvEpisodesLD.setAdapter(adapPod);
        rvEpisodesLD.setVisibility(View.VISIBLE);

        // Tapping an episode asks the player to jump to that content id. It does nothing while the
        // manager reference is null, for example between clickContent and the next detail.
        adapPod.setOnClick(contid-> {
            if (jwPlayerAudioManager != null)
                jwPlayerAudioManager.skipTrack(contid);
        });
    }


    /**
     * Called from addView with the screen's own item and from the player's updateDetail with the
     * item now playing. It also returns early when the fragment is detached.
     */
    final void inflateData(ContentData contentData) {

        if (getActivity() == null) return;

        try {
            RequestOptions requestOptions = new RequestOptions();
            // Uses a listen placeholder and corners rounded by 10 pixels while the cover loads.
            requestOptions.placeholder(R.mipmap.placeholder_listen).transform(new RoundedCorners(10));
            Glide.with(getActivity())
                    .load(StatMethods.getImage(StatMethods.ImageType.COVERIMAGE,contentData))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(requestOptions)
                    .into(ivBannerLD);

            tvTitleLD.setText(contentData.getTitle());
            // Kid mode swaps the title font for one bundled in the app assets.
            if (StatMethods.isKid(getActivity())){
                Typeface typeface =  Typeface.createFromAsset(getActivity().getAssets(),"fonts/megamind.ttf");
                tvTitleLD.setTypeface(typeface);
            }
            // An empty short description leaves the description view as it was.
            if (!contentData.getShortDescription().equals("")) {
                tvDescLD.setText(contentData.getShortDescription());
            }
            tvSeeMoreLD.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<GetSetCast> author = new ArrayList<>();
        // castncrew is serialised with Gson. "[]" means empty, and otherwise it is read as an
        // object mapping role to name. Only the first pair the iterator returns is shown, so
        // {"Author":"X"} displays "Author : X". A non-empty array fails to parse and is only
        // logged.
        if (contentData.getCastncrew() != null && !contentData.getCastncrew().equals("")) {
            try {
                String jsonArray = new Gson().toJson(contentData.getCastncrew());
                if (!jsonArray.equals("[]")) {
                    JSONObject jsonObject = new JSONObject(jsonArray);
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        GetSetCast castNCrew = new GetSetCast();
                        castNCrew.setCast(key);
                        castNCrew.setCastName(jsonObject.optString(key));
                        author.add(castNCrew);
                    }
                    tvAuthorNameLD.setVisibility(View.VISIBLE);
                    tvAuthorNameLD.setText(author.get(0).getCast() + " : " + author.get(0).getCastName());
                } else
                    tvAuthorNameLD.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            tvAuthorNameLD.setVisibility(View.GONE);
        }

        // The premium badge follows isFreePremium alone.
        if (contentData.isFreePremium())
            ivPremLD.setVisibility(View.VISIBLE);
        else
            ivPremLD.setVisibility(View.GONE);

    }

    /**
     * Looks views up through the activity, so for each id the first match anywhere in the
     * activity's hierarchy is used.
     */
    private void bindViews() {
        if (getActivity() == null) return;
        tvViewAllLD = getActivity().findViewById(R.id.tvViewAllLD);
        rvEpisodesLD = getActivity().findViewById(R.id.rvEpisodesLD);
        tvSeeMoreLD = getActivity().findViewById(R.id.tvSeeMoreLD);
        ivBannerLD = getActivity().findViewById(R.id.ivBannerLD);
        tvTitleLD = getActivity().findViewById(R.id.tvTitleLD);
        tvAuthorNameLD = getActivity().findViewById(R.id.tvAuthorNameLD);
        tvDescLD = getActivity().findViewById(R.id.tvDescLD);
        llSuccessListen = getActivity().findViewById(R.id.llSuccessListen);
        llNoResultS = getActivity().findViewById(R.id.llNoResultS);
        tvNoResultS = getActivity().findViewById(R.id.tvNoResultS);
        tvRemoveAdSR = getActivity().findViewById(R.id.tvRemoveAd);
        adViewG = getActivity().findViewById(R.id.adViewG);
        adViewF = getActivity().findViewById(R.id.adViewF);
        ivPremLD = getActivity().findViewById(R.id.ivPremLD);
        llAnimateL = getActivity().findViewById(R.id.llAnimateL);
        ivControl = getActivity().findViewById(R.id.ivControl);
        shimmerFrameLayout= getActivity().findViewById(R.id.shimmer_view_listen);
        rvRecWatchLD= getActivity().findViewById(R.id.rvRecWatchLD);
        rvRecPodLD= getActivity().findViewById(R.id.rvRecPodLD);
        rvRecReadLD= getActivity().findViewById(R.id.rvRecReadLD);
        tvRecWatchLD= getActivity().findViewById(R.id.tvRecWatchLD);
        tvRecPodLD= getActivity().findViewById(R.id.tvRecPodLD);
        tvRecReadLD= getActivity().findViewById(R.id.tvRecReadLD);
        // Sets the banner height from StatMethods.getWidth with factor 2.2 before any image is
        // loaded into it.
        ivBannerLD.getLayoutParams().height = StatMethods.getWidth(getActivity() , 2.2);
    }


    /**
     * Undoes onActivityCreated by passing false to enableViews. It also stops the episode
     * adapter's handler, empties the lists and moves the player to the bottom. adapPod is kept on
     * purpose, so init skips the refetch when the view returns.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        try {
            if (getActivity() != null)
                ((MainActivity) getActivity()).enableViews(false);
            if (adapPod != null)
                adapPod.destroyHandler();

            clearAdapter();

            if (jwPlayerAudioManager != null) {
                jwPlayerAudioManager.setIsDownload(false);
                jwPlayerAudioManager.movetoBottom();
               jwPlayerAudioManager = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause runs before onDestroyView, so when the screen is left for good the final call
        // passes false.
        try {
            ((MainActivity) getActivity()).enableViews(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvViewAllLD:
                try {
                    FragViewAllListen fragViewAllListen = new FragViewAllListen();
                    Bundle bundle = new Bundle();
                    // A non-zero master parent id opens the whole series rather than only this
                    // item's episodes.
                    if (contentData.getMasterparentid() != 0)
                        bundle.putInt("ID", contentData.getMasterparentid());
                    else
                        bundle.putInt("ID", contentData.getiD());
                    bundle.putString("displayTitle",displayTitle);
                    bundle.putBoolean("isEpisodeAll", true);
                    fragViewAllListen.setArguments(bundle);
                    if (getActivity() != null) {
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        // Adding to the back stack makes Back return here, which recreates this
                        // view through init.
                        fragmentTransaction.replace(R.id.flMain, fragViewAllListen);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * The shimmer is hidden in both cases. true shows only the no-result panel, false shows only
     * the content.
     */
    private void isError(boolean v) {

        shimmerFrameLayout.setVisibility(View.GONE);
        shimmerFrameLayout.stopShimmer();

        if (v) {
            llSuccessListen.setVisibility(View.GONE);
            llNoResultS.setVisibility(View.VISIBLE);
        } else {
            llSuccessListen.setVisibility(View.VISIBLE);
            llNoResultS.setVisibility(View.GONE);
        }
    }

    /**
     * Lazily created and scoped to this fragment, so it lives as long as the fragment instance,
     * including while it sits on the back stack.
     */
    private GlobalModel globalModel() {
        if (globalModel == null)
            globalModel = ViewModelProviders.of(this).get(GlobalModel.class);
        return globalModel;
    }

    /**
     * Returns null when detached, and callers invoke it without checking.
     */
    private ContentDetailPresenter contentDetailPresenter() {
        if (contentDetailPresenter == null && getActivity()!=null) {
            contentDetailPresenter = new ContentDetailPresenter(getActivity(),globalModel());
        }
        return contentDetailPresenter;
    }

    /**
     * Created on first use and null while detached, like contentDetailPresenter.
     */
    private RecosensePresenter recosensePresenter() {
        if (recosensePresenter == null && getActivity() != null)
            recosensePresenter = new RecosensePresenter(getActivity());
        return recosensePresenter;
    }

    /*--------------------------------------- GET GPID ------------------------------------*/
    static class AdData extends AsyncTask<String, Void, String> {
        /**
         * A weak reference so a running lookup does not keep a finished activity alive. get() may
         * then return null, and that failure is caught below.
         */
        private WeakReference<Activity> activityWeakReference;

        public AdData(Activity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        protected String doInBackground(String... UAString) {
            // The advertising id lookup blocks, which is why it runs on the background thread. Any
            // failure or a null result yields an empty string.
            AdvertisingIdClient.Info idInfo = null;
            try {
                idInfo = AdvertisingIdClient.getAdvertisingIdInfo(activityWeakReference.get());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return idInfo != null ? idInfo.getId() : "";
        }

        @Override
        protected void onPostExecute(String GPID) {
            super.onPostExecute(GPID);
            // Runs on the main thread and overwrites the process-wide gpid, including with the
            // empty string on failure.
            StatVariables.gpid = GPID;
        }
    }

}
