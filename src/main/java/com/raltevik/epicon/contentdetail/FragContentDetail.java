/*
 * Shows one watch item's detail page and plays it with JW Player, either on the device or on a
 * Cast receiver, and also handles My List, sharing, audio-language switching and offline
 * downloads. init reads the url argument, binds the views and asks ContentDetailPresenter for the
 * detail. Results come back through GlobalModel LiveData observers: the content-detail observer
 * picks videoType and nextDataSlug and calls addView, which fills the page and requests a play
 * URL, and the url observer hands that URL to loadPlayer. SharedJWPlayer, handed to
 * JwPlayerManager, holds the player-event handlers, and both its completion handler and the cast
 * status callback call setPage with nextDataSlug to open the next item. Downloads go from
 * startDownload through getDownloads, the presenter's URL request, the quality dialog in
 * onDownloadSuccess and setUpDownload, and progress returns through the static listeners
 * registered in onActivityCreated.
 */
package com.raltevik.epicon.contentdetail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.adapter.ILBA_ColumnAny;
import com.raltevik.epicon.adapter.ILBA_RowAny;
import com.raltevik.epicon.adapter.ILBA_landscapeAdaptor;
import com.raltevik.epicon.base.BaseFragment;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.EventName;
import com.raltevik.epicon.clevertap.ScreenNames;
import com.raltevik.epicon.database.SQLiteHelper;
import com.raltevik.epicon.download.DownloadListener;
import com.raltevik.epicon.download.DownloadUrls;
import com.raltevik.epicon.download.VideoDownloadService;
import com.raltevik.epicon.download.VideoDownloadView;
import com.raltevik.epicon.forgotpassword.ResetPassword;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.getset.ContentID;
import com.raltevik.epicon.getset.ErrorResponse;
import com.raltevik.epicon.getset.GenresAssign;
import com.raltevik.epicon.getset.GetSetHomeList;
import com.raltevik.epicon.getset.Subtitle;
import com.raltevik.epicon.googleevents.EventAction;
import com.raltevik.epicon.googleevents.EventCategory;
import com.raltevik.epicon.home.FragViewAll;
import com.raltevik.epicon.home.ViewAllPresenter;
import com.raltevik.epicon.jwplayer.JWEventHandler;
import com.raltevik.epicon.jwplayer.JWPlayerNativeControls;
import com.raltevik.epicon.jwplayer.JwPlayerManager;
import com.raltevik.epicon.jwplayer.KeepScreenOnHandler;
import com.raltevik.epicon.login.Login;
import com.raltevik.epicon.main.MainActivity;
import com.raltevik.epicon.mylist.MyListPresenter;
import com.raltevik.epicon.podcast.FragListenDetail;
import com.raltevik.epicon.readdetail.FragReadDetail;
import com.raltevik.epicon.recosense.ActionType;
import com.raltevik.epicon.recosense.RecosensePresenter;
import com.raltevik.epicon.utils.BranchEventTracking;
import com.raltevik.epicon.utils.Logging;
import com.raltevik.epicon.utils.SharedPref;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.utils.constant.ConstantFunctions;
import com.raltevik.epicon.utils.ThemeableMediaRouteDialogFactory;
import com.raltevik.epicon.utils.Types;
import com.raltevik.epicon.verification.VerificationPresenter;
import com.raltevik.epicon.viewmodel.GlobalModel;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.google.gson.Gson;
import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.configuration.LogoConfig;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.configuration.SkinConfig;
import com.longtailvideo.jwplayer.events.ControlBarVisibilityEvent;
import com.longtailvideo.jwplayer.events.FullscreenEvent;
import com.longtailvideo.jwplayer.events.TimeEvent;
import com.longtailvideo.jwplayer.media.ads.ImaAdvertising;
import com.longtailvideo.jwplayer.media.captions.Caption;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import io.branch.indexing.BranchUniversalObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONObject;

/**
 * Acts as its own click listener and as the download view and listener, and receives item clicks
 * from both the row and landscape adapters. Nearly all state lives in fields that the LiveData
 * observers, the player callbacks and the cast callbacks read and write on the main thread.
 */
public class FragContentDetail extends BaseFragment implements View.OnClickListener, VideoDownloadView, DownloadListener, ILBA_RowAny.OnItemClickI,ILBA_landscapeAdaptor.MainItemClickKListener {

    private final String TAG = "FragContentDetail";
    private RecyclerView rvRecWatchCD ,rvRecPodCD,rvRecReadCD;
    private LinearLayout main_content,lnr,playerDetails,llWatchTrailer,llDownload,ll_next_video;
    private LinearLayout llMyList, llRowDetail,llCastncrew,llepisode,llshow,llShare,adViewF,llAudioLanguage;
    private RelativeLayout relativeLayout, rlLockscreen, rlEpisodesAll, rlImagePreview,rl_jw_layout;
    private RecyclerView rvEpisodesCD;
    private TextView tvTitleCD,tvDurationCD,tvEpcountCD,tvEpisodeTitle,tvGenres,tvKey,tvValue,
            tvRecWatchCD,tvRecPodCD,tvRecReadCD,tvDescriptionCD,tvAgeCD,tvDownload,tvTimer,tvViewAllCD,tvAllEpisodes,
            tv_message_response,tv_action_response,tvRemoveAdCD,tvWatchTrailer,tvSeeMoreCD,tvAudioLanguageCD;
    private ImageView ivPremiumCD, ivThumbnail, ivMyList, iv_playThumbnail, ivDownload,ivadimage,ivNextImgBanner;
    private ProgressBar jwProgress, prDownload;
    private ShimmerFrameLayout shimmerFrameLayout;
    private Spinner spLanguage;
    private Button btnPlay,btn_skip;
    private JWPlayerView mPlayerView;
    private JwPlayerManager jwPlayerManager;
    private AdView adViewG;
    /**
     * In-memory copy of the My List ids read from SharedPref. addDataToSharedPref replaces it with
     * a one-element list, so the full list must be reloaded from SharedPref before each membership
     * check.
     */
    private List<ContentID> contentIDList = new ArrayList<>();
    /**
     * True once the current content has been found in My List. setPage, clickContent and
     * removeDataToSharedPref reset it to false.
     */
    private boolean isAdded = false;
    /**
     * Autoplay flag from the detail response. It is passed to the native controls and to the
     * landscape episode adapter.
     */
    private boolean isAutoPlay = false;
    private SharedPref sharedPref;
    private ContentData contentData;
    /**
     * Episodes of the current content, kept for the full-screen episode list built in
     * callfullscreenList.
     */
    private List<ContentData> episodeData;
    /**
     * url holds the current content slug and is reused by retries. playerVideoUrl is the stream
     * last handed to loadPlayer, and buildMediaInfo reads it when casting, so setPage clears it
     * between items.
     */
    private String url = "", playerVideoUrl,  displayTitle;
    /**
     * Subtitles of the last stream, kept so buildMediaInfo can turn them into Cast text tracks.
     * setPage sets this to null for each new page.
     */
    private List<Subtitle> videoSubtitles;
    private JWPlayerNativeControls jwPlayerNativeControls;
    /**
     * Last position read from the player. onPause and onPlay record it, and onPlay uses it to seek
     * the cast receiver.
     */
    private double current_position;
    /**
     * Resume position for the next playback. It comes from the arguments, a clicked item, onResume
     * or resumeAfterError, and onPlay seeks to it once and then resets it to 0.
     */
    private double userDuration=0;
    /**
     * Opening-credit bounds taken from the first two entries of getOpeningCredits. onTime shows
     * the skip-intro control once the position passes intro_start and hides it after intro_end,
     * and the skip actions seek to intro_end.
     */
    private double intro_start,intro_end ;

    private ViewAllPresenter viewAllPresenter;
    private GlobalModel globalModel;
    private ContentDetailPresenter contentDetailPresenter;
    private RecosensePresenter recosensePresenter;
    private MyListPresenter myListPresenter;
    private VerificationPresenter verificationPresenter;

    private boolean isFullScreen = false;
    private long mLastClickTime = 0;
    private int duration_min;
    /**
     * Posts the once-a-second next-episode check built in onPlay. destroyHandler removes every
     * callback from it.
     */
    private Handler refreshHandler = new Handler();
    private Runnable runnable;
    /**
     * videoType is "PROMO" for the trailer or "VIDEO" for the full video, and it selects which URL
     * the url observer loads. nextDataSlug is the slug to open when playback finishes, and an
     * empty string means there is nothing to play next. nextImageSlug is the image for the next-up
     * banner.
     */
    private String videoType = "PROMO",nextDataSlug = "",nextImageSlug = "";
    /**
     * isDownloadProgressing follows the progress callbacks. isDownloading holds the database
     * answer read in startDownload.
     */
    private boolean isDownloadProgressing = false,isDownloading=false;
    /**
     * Playback state of the current player. The player and cast callbacks set it.
     */
    public enum PlaybackState {
        PLAYING, PAUSED, BUFFERING, IDLE
    }

    // Whether the media plays on this device or on a cast receiver
    public enum PlaybackLocation {
        LOCAL, REMOTE
    }

    /**
     * mLocation decides whether pause, play and completion act on the local player or on the
     * RemoteMediaClient. It is written only through updatePlaybackLocation and
     * onApplicationDisconnected.
     */
    private PlaybackState mPlaybackState;
    private PlaybackLocation mLocation;
    /**
     * Becomes 1 when the cast receiver reports PLAYING and is reset to 0 by loadRemoteMedia. An
     * IDLE/FINISHED status therefore counts as the real end of a video only if playback was seen
     * since the last load.
     */
    public int mIdleReason = 0;
    private JWEventHandler mEventHandler;
    private MediaRouteButton chromecastBtn;
    private CastSession mCastSession;
    /**
     * Set while a cast session is starting, resumed or connected. loadPlayer reads it to keep the
     * local player hidden.
     */
    private boolean isChromecastConnected = false;
    private SessionManagerListener<CastSession> mSessionManagerListener;
    private CastContext mCastContext;
    private CastStateListener mCastStateListener;
    /**
     * Makes sure the interstitial from the error observer is shown at most once for each instance
     * of this fragment.
     */
    boolean showInterstitial = true;
    /**
     * Empty list model passed to the episode row adapter in addView.
     */
    private GetSetHomeList getSetHomeList = new GetSetHomeList();
    /**
     * Source label of the last clicked item. addView sends it with the View event to the
     * recommendation presenter.
     */
    private String srcItem = "";

    /**
     * FLAG_SECURE stops the window content from appearing in screenshots and non-secure displays
     * while this page is shown. onDestroyView clears the flag again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getActivity() != null) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        return inflater.inflate(R.layout.frag_content_detail, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).enableViews(true);
                // The cast button is part of the activity toolbar, so it is shown here and hidden
                // again in onDestroyView.
                chromecastBtn = getActivity().findViewById(R.id.chromecast_btn);
                chromecastBtn.setVisibility(View.VISIBLE);

                // A throwaway WebView is created only to read the device's default browser
                // user-agent string, which AdData adds to the ad request.
                WebView webView = new WebView(getActivity());
                WebSettings webSettings = webView.getSettings();
                String userAgent = webSettings.getUserAgentString();

                AdData adData = new AdData(getActivity());
                adData.execute(userAgent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // init needs the activity views and arguments. Both download listeners are registered
        // after it, so progress updates arrive once the views are bound.
        init();
        // Both registrations are static, so the most recently created instance of this fragment is
        // the one that receives download progress and URL results.
        VideoDownloadService.setOnProgressChangedListener(this);
        ContentDetailPresenter.setOnDownloadListener(this);
    }

    /**
     * Fetches the advertising id off the main thread, because
     * AdvertisingIdClient.getAdvertisingIdInfo blocks. Only a weak reference to the activity is
     * held, so the task does not keep a finished activity alive.
     */
    static class AdData extends AsyncTask<String, Void, String> {

        private WeakReference<Activity> activityWeakReference;

        public AdData(Activity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        protected String doInBackground(String... params) {

            // Both strings start empty. If anything throws before vastInmobi is assigned, the task
            // returns "".
            String gaid = "";
            String vastInmobi = "";

            try {

                // Throws if the weak reference was cleared or the service cannot be reached. The
                // catch below swallows it and the empty result is returned.
                AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(activityWeakReference.get());
                gaid = advertisingIdInfo.getId();
                boolean lmt = advertisingIdInfo.isLimitAdTrackingEnabled();

                String inmobiUrl = "";


                // Builds a request URL that includes the URL-encoded user agent, the advertising
                // id and the limit-ad-tracking flag. This string is only logged.
                inmobiUrl = "https://vast.w.inmobi.com/showad/v3/vast?plid=" + activityWeakReference.get().getString(R.string.inmobi_placement) + "&ua=" + URLEncoder
                        .encode(params[0], "UTF-8") + "&gpid=" + gaid + "&lmt=" + (lmt ? 1 : 0) + "&w=480&h=320&protocols=2";

                // This is the value the task returns. The lmt flag maps true to 1 and false to 0,
                // so an opted-out device sends lmt=1.
                vastInmobi = "https://vast.w.inmobi.com/showad?plid=YOUR_INMOBI_PLACEMENT_ID&gpid=" + gaid + "&lmt=" + (lmt ? 1 : 0) + "&w=640&h=480&protocols=2,3,5,6&bundle=com.raltevik.epicon&tp=c_dfp&tpv=1.0";

                Logging.error("InmobiUrl", inmobiUrl);
                Logging.error("VastInMobi", vastInmobi);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return vastInmobi;
        }

        @Override
        protected void onPostExecute(String jsonString) {
            super.onPostExecute(jsonString);
            // onPostExecute runs on the main thread and stores the ad URL, or an empty string, in
            // the shared StatVariables.gpid for later ad setup.
            StatVariables.gpid = jsonString;
        }
    }

    /**
     * Returning true tells the caller that the press was consumed.
     */
    @Override
    public boolean onBackPressed() {

        // In full screen, the first back press only leaves full screen and keeps the page open.
        if (mPlayerView != null && mPlayerView.getFullscreen()) {
            mPlayerView.setFullscreen(false, false);
            return true;
        }
        // Otherwise the fragment pops itself from the activity back stack and returns false.
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
        return false;
    }

    /**
     * Pairs with onPause. Receivers and the cast session listener are added here and removed
     * there, so each resume registers them exactly once.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            // The "completed" receiver updates the download button, and the "mylist" receiver
            // updates the My List icon from broadcasts sent elsewhere.
            getActivity().registerReceiver(receiver, new IntentFilter("completed"));
            getActivity().registerReceiver(listReceiver, new IntentFilter("mylist"));
        }

        // The position is read before the cast setup so it can be reused as the resume point
        // below.
        current_position = mPlayerView.getPosition();
        // setUpChromecast builds a new listener and fetches CastContext, so mCastContext is never
        // null after this line. onPause depends on that.
        setUpChromecast();
        mCastContext.getSessionManager().addSessionManagerListener(mSessionManagerListener, CastSession.class);

        // An already connected cast session sends playback to the receiver. Without one, the local
        // player resumes.
        if (mCastSession != null && mCastSession.isConnected()) {
            updatePlaybackLocation(PlaybackLocation.REMOTE);
        } else {
            updatePlaybackLocation(PlaybackLocation.LOCAL);
            // A non-zero position means a video was interrupted. It is stored in userDuration so
            // the onPlay handler seeks back to it.
            if (mPlayerView.getPosition() != 0.0) {
                mPlayerView.onResume();
                userDuration = current_position;
            } else {
                mPlayerView.onResume();
            }
        }
        // Sends the screen view to MyApplication's tracking.
        MyApplication.getInstance().trackScreenView("Content Detail Page");
    }

    @Override
    public void onPause() {
        super.onPause();

        // Removed before the player stops, so a cast session that ends while the page is paused
        // does not reach the handlers.
        mCastContext.getSessionManager()
                .removeSessionManagerListener(mSessionManagerListener, CastSession.class);

        if (getActivity() != null) {
            getActivity().unregisterReceiver(receiver);
            getActivity().unregisterReceiver(listReceiver);
        }

        if (mPlayerView != null) {
            mPlayerView.onPause();
            // Both pause and stop are called, so the local player does not keep playing or
            // buffering in the background.
            mPlayerView.onStop();
        }
    }

    /**
     * Expects a "list_response" extra. The icon changes only when the text exactly matches one of
     * the two messages, and any other value leaves it unchanged.
     */
    private BroadcastReceiver listReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if(intent.getAction()!=null && intent.getAction().equalsIgnoreCase("mylist")){
                String listStatus = intent.getStringExtra("list_response");
                // A missing extra makes listStatus null, and equals then throws inside onReceive.
                if (listStatus.equals("Added to Mylist")) {
                    ivMyList.setImageResource(R.drawable.my_list_added_gold);
                } else if (listStatus.equals("Removed from Mylist")) {
                    ivMyList.setImageResource(R.drawable.my_list_white);
                }
            }
        }


    };

    /**
     * Receives the "completed" broadcast. It marks the download finished, hides the progress bar
     * and shows a toast.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.getAction().equals("completed")) {
                    isDownloadProgressing = false;
                    ivDownload.setImageResource(R.mipmap.downloaded);
                    prDownload.setVisibility(View.GONE);
                    tvDownload.setText(getActivity().getString(R.string.download));
                    if (getActivity() != null) {
                        StatMethods.showToastShort(getActivity(), getActivity().getString(R.string.download_completed));
                    }
                }
            }
        }
    };

    /**
     * Runs once per view creation. It reads the arguments, sets the toolbar title, binds views,
     * starts the detail request if needed and attaches the observers.
     */
    private void init() {

        if(getActivity() == null) return;

        if (getArguments() != null) {
            url = getArguments().getString("url");
            // Normalises the url argument. An app-scheme deep link keeps only its path, and a
            // web-style value keeps whatever follows "content/", so x/content/movies/abc becomes
            // movies/abc.
            if (url != null && url.startsWith("epiconapp://")) {
                url = Uri.parse(url).getPath();
            } else if (url != null && url.contains("content/")) {
                url = url.split("content/")[1];
            }
            displayTitle = getArguments().getString("displayTitle");
            // The resume position defaults to 0 when the argument is absent.
            userDuration = getArguments().getDouble("userDuration", 0);

            // The analytics screen view uses the caller's source label when one was passed, and
            // the display title otherwise.
            if (getArguments().containsKey("srcItem")) {
                CleverTapManager.getInstance().pushScreenView(ScreenNames.ContentDetail, getArguments().getString("srcItem"));
            } else {
                CleverTapManager.getInstance().pushScreenView(ScreenNames.ContentDetail, displayTitle);
            }

            // A null or empty title falls back to the generic watch string before it is
            // title-cased into the toolbar.
            if (displayTitle == null || displayTitle.equals("")) {
                displayTitle = getString(R.string.watch);
            }

            TextView tvTitle = getActivity().findViewById(R.id.tvToolTitle);
            tvTitle.setText(StatMethods.toTitleCase(displayTitle));
        }

        bindViews();
        sharedPref = new SharedPref();

        // The fragment instance survives on the back stack while its view is destroyed, so a
        // recreated view keeps the loaded contentData and does not fetch the detail again.
        if (contentData == null)
            contentDetailPresenter().getContentDetail(url);

        // Observers must be attached after bindViews, because every callback writes into the bound
        // views.
        viewModelObservers();

        // The banner ad image is shown only to users without a subscription.
        if (StatMethods.isSubscription(getActivity())) {
            ivadimage.setVisibility(View.GONE);
        } else {
            ivadimage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches the page to another item without creating a new fragment. It clears the related
     * lists, hides next-up, shows the loading shimmer and stops the countdown, then hands off to
     * setPage.
     */
    private void clickContent(String url) {
        clearAdapter();
        isAdded = false;
        ll_next_video.setVisibility(View.GONE);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        destroyHandler();
        try {
            // Turns off JwPlayerManager's play tracking for the video being left, but only if it
            // actually played past position 0.
            if (jwPlayerManager != null && mPlayerView.getPosition() > 0) {
                jwPlayerManager.setplaytracking(false);
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
                return;
            }
        }
        try {
            // setPage only starts the detail request. The page is rebuilt later, when the
            // content-detail observer fires.
            setPage(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Click callback from the row and column adapters. A stored resume position of 0 is ignored,
     * so the previous userDuration is kept.
     */
    @Override
    public void clickObject(ContentData contentData1, String srcItem) {
        if (contentData1.getUserDuration() != 0) {
            userDuration = contentData1.getUserDuration();
        }

        clickContent(contentData1.getUrl());
        // srcItem is assigned after the request starts but before its response can be handled, so
        // addView sends the new label with the View event.
        this.srcItem = srcItem;
    }

    /**
     * Set image onto player
     */
    private void setPlayerImg() {
        if (getActivity() == null) {
            return;
        }

        // Dims the cover image so the lock-screen message above it stays readable.
        ivThumbnail.setAlpha((float) 0.1);
        Glide.with(getActivity()).load(contentData.getCoverImage().getOriginal()).into(ivThumbnail);
    }

    /**
     * Builds and starts playback for one stream. It converts subtitles to captions, records the
     * item with Branch, prepares the ad and logo configuration, then either sends the stream to
     * the cast receiver or sets up the local player. It does nothing without an activity.
     */
    public void loadPlayer(String videoUrl, List<Subtitle> subtitles, String mediaId) {

        if (getActivity() == null) {
            return;
        }

        // A play URL arrived, so the lock and preview overlays give way to the player or, while
        // casting, to the preview below.
        rlLockscreen.setVisibility(View.GONE);
        rlImagePreview.setVisibility(View.GONE);

        // While a cast session is connected the local player stays hidden, because the receiver
        // plays instead.
        if (mPlayerView != null) {
            if (isChromecastConnected) {
                mPlayerView.setVisibility(View.GONE);
                rl_jw_layout.setVisibility(View.GONE);
            } else {
                mPlayerView.setVisibility(View.VISIBLE);
                rl_jw_layout.setVisibility(View.VISIBLE);
            }
        }

        playerVideoUrl = videoUrl;
        List<Caption> caption = new ArrayList<>();

        // Each subtitle becomes a JW caption labelled by its language. videoSubtitles is replaced
        // only when the list is non-empty.
        if (subtitles != null && subtitles.size() != 0) {
            videoSubtitles = subtitles;
            for (Subtitle subtitle : subtitles) {
                Caption builder = new Caption.Builder().file(subtitle.getFile()).label(subtitle.getLang()).build();
                caption.add(builder);
            }
        }

        // A single-item playlist carries the title, media id, cover image and captions.
        // playerConfig.file receives the same URL.
        PlaylistItem item = new PlaylistItem(videoUrl);
        item.setTitle(contentData.getTitle());
        item.setMediaId(mediaId);
        item.setImage(contentData.getCoverImage().getOriginal());
        item.setCaptions(caption);

        // The Branch object uses the content id as its canonical identifier and marks the item
        // publicly indexable, both in Branch and locally.
        BranchUniversalObject object = new BranchUniversalObject().setCanonicalIdentifier(contentData.getiD() + "").setTitle(contentData.getTitle()).setContentDescription(contentData.getShortDescription()).setContentImageUrl(contentData.getCoverImage().getOriginal()).setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC).setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);

        BranchEventTracking branchEventTracking = new BranchEventTracking();
        branchEventTracking.trackContent(object, getContext());

        // The IMA ad schedule comes from JwPlayerManager. It is attached further down only when
        // the user has no subscription and StatVariables.isVideoAd is set.
        ImaAdvertising ad = new ImaAdvertising(jwPlayerManager.addAds());

        PlayerConfig.Builder playerConfig = new PlayerConfig.Builder();
        LogoConfig.Builder logoConfig = new LogoConfig.Builder();
        // The logo resource is decoded to a bitmap and then written to a file, because LogoConfig
        // takes a file path, not a resource.
        Bitmap bmImg = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.epicon_logo);

        // The watermark is written as a PNG into the external cache and made world-readable. If
        // any step throws, the logo builder is left without a file.
        try {
            File cachePath = new File(getActivity().getExternalCacheDir(), "watermark.png");
            FileOutputStream stream = new FileOutputStream(cachePath);
            bmImg.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            stream.close();
            cachePath.setReadable(true, false);

            logoConfig.file(cachePath.getPath());
            logoConfig.margin(10);
            logoConfig.position("top-right");
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<PlaylistItem> playlist = new ArrayList<>();
        playlist.add(item);
        playerConfig.file(videoUrl);
        playerConfig.playlist(playlist);
        // autostart and preload begin playback as soon as setup runs. setControls(false) then
        // hides JW's built-in controls; JWPlayerNativeControls was attached to this view in
        // bindViews.
        playerConfig.autostart(true);
        playerConfig.preload(true);
        playerConfig.displayTitle(false);
        playerConfig.image(contentData.getCoverImage().getOriginal());
        // exactfit stretches the video to fill the player box, which bindViews sizes.
        playerConfig.stretching("exactfit");
        if (!StatMethods.isSubscription(getActivity()) && StatVariables.isVideoAd) {
            playerConfig.advertising(ad);
        }
        playerConfig.logoConfig(logoConfig.build());

        // The location is decided again here because a cast session may have connected since
        // onResume.
        if (mCastSession != null && mCastSession.isConnected()) {
            updatePlaybackLocation(PlaybackLocation.REMOTE);
        } else {
            updatePlaybackLocation(PlaybackLocation.LOCAL);
        }

        // Remote: show the cover preview, disable the play button and load the stream on the
        // receiver from userDuration with autoplay on.
        if (mLocation == PlaybackLocation.REMOTE) {
            rlImagePreview.setVisibility(View.VISIBLE);
            if (mPlayerView != null) {
                mPlayerView.setVisibility(View.GONE);
                rl_jw_layout.setVisibility(View.GONE);
            }
            btnPlay.setEnabled(false);
            loadRemoteMedia(userDuration, true);
        } else {
            try {
                if (mPlayerView != null) {
                    mPlayerView.setup(playerConfig.build());
                    // Local setup failures are caught and logged, and the overlays stay as set
                    // above.
                    mPlayerView.setControls(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * All observers are bound to the view lifecycle, so they detach when the view is destroyed.
     * Most of them write into rvRecWatchCD, and the last response to arrive decides what it shows.
     */
    private void viewModelObservers() {

        //  Observe home data
        globalModel().getHome().observe(getViewLifecycleOwner(), getSetHome -> {
            try {
                // Any exception while building the home list, such as missing page data, is logged
                // and the list keeps its previous state.
                List<GetSetHomeList> homeLists = getSetHome.getPageData().getLists();
                ILBA_ColumnAny watchAdapter = new ILBA_ColumnAny(getActivity(), homeLists);
                rvRecWatchCD.setAdapter(watchAdapter);
                rvRecWatchCD.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                watchAdapter.setOnClick(this,getString(R.string.watch_type));
                rvRecWatchCD.setHasFixedSize(true);
                rvRecWatchCD.setNestedScrollingEnabled(false);
                rvRecWatchCD.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });


        //  Observe content related content data
        globalModel().getContent().observe(getViewLifecycleOwner(), getSetContent -> {

            // Builds up to three sections in the fixed order watch, read, listen, skipping any
            // that are null or empty. If all three are empty, the adapter gets an empty list.
            ArrayList<GetSetHomeList> homeLists = new ArrayList<>();

            if (getSetContent.getContents().getWatch() != null && getSetContent.getContents().getWatch().size() != 0) {
                GetSetHomeList homeList = new GetSetHomeList();
                homeList.setDisplayTitle(getString(R.string.related_watch));
                homeList.setDisplayType(getString(R.string.watch_type));
                homeList.setShowMore(false);
                homeList.setContents(getSetContent.getContents().getWatch());
                homeLists.add(homeList);
            }

            if (getSetContent.getContents().getRead() != null && getSetContent.getContents().getRead().size() != 0) {
                GetSetHomeList homeList = new GetSetHomeList();
                homeList.setDisplayTitle(getString(R.string.related_read));
                homeList.setDisplayType(getString(R.string.read_type));
                homeList.setShowMore(false);
                homeList.setContents(getSetContent.getContents().getRead());
                homeLists.add(homeList);
            }

            if (getSetContent.getContents().getListen() != null && getSetContent.getContents().getListen().size() != 0) {
                GetSetHomeList homeList = new GetSetHomeList();
                homeList.setDisplayTitle(getString(R.string.related_listen));
                homeList.setDisplayType(getString(R.string.listen_type));
                homeList.setShowMore(false);
                homeList.setContents(getSetContent.getContents().getListen());
                homeLists.add(homeList);
            }

            ILBA_ColumnAny watchAdapter = new ILBA_ColumnAny(getActivity(), homeLists);
            rvRecWatchCD.setAdapter(watchAdapter);
            rvRecWatchCD.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            watchAdapter.setOnClick(this,getString(R.string.watch_type));
            rvRecWatchCD.setHasFixedSize(true);
            rvRecWatchCD.setNestedScrollingEnabled(false);
            rvRecWatchCD.setVisibility(View.VISIBLE);

        });

        //  Observe Status
        globalModel().getBaseResponse().observe(getViewLifecycleOwner(), response -> {
            // A successful My List response turns the icon into the added state.
            if (response.getSuccess()) {
                if (getActivity() != null) {
                    ivMyList.setImageResource(R.drawable.my_list_added_white);
                }
            }
        });

        //  Observe error message
        globalModel().getSetError().observe(getViewLifecycleOwner(), response -> {
            // Every error re-enables the play button and stops the buffering spinner, so the user
            // can try again.
            btnPlay.setEnabled(true);
            jwProgress.setVisibility(View.GONE);

            // Code -1 offers a retry of the detail request, but only while the view is resumed, so
            // no dialog appears over another screen.
            if (response.getErrocode() == -1) {
                if (getViewLifecycleOwner().getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    StatMethods.showRetry(getActivity(), () -> {
                        contentDetailPresenter().getContentDetail(url);
                    });
                }
            } else {
                shimmerFrameLayout.setVisibility(View.GONE);
                shimmerFrameLayout.stopShimmer();

                if (getActivity() != null) {
                    // The interstitial ad is shown on the first handled error only. After that the
                    // flag stays false for this fragment instance.
                    if (showInterstitial) {
                        StatMethods.showInterstitialAds(getActivity());
                        showInterstitial = false;
                    }
                    // Codes 1024 and 1008 show the lock screen with the response message and a
                    // login action. The player is hidden behind the dimmed cover image.
                    if (response.getErrocode() == 1024 || response.getErrocode() == 1008) {
                        setPlayerImg();
                        tv_message_response.setText(response.getMessage());
                        tv_action_response.setText(getActivity().getString(R.string.response_login));
                        if (mPlayerView != null) {
                            mPlayerView.setVisibility(View.GONE);
                            rl_jw_layout.setVisibility(View.GONE);
                        }
                        rlLockscreen.setVisibility(View.VISIBLE);
                        rlImagePreview.setVisibility(View.GONE);
                        // Opening Login swaps the lock screen for the preview immediately, before
                        // the login finishes.
                        tv_action_response.setOnClickListener(v -> {
                            Intent loginIntent = new Intent(getActivity(), Login.class);
                            loginIntent.putExtra("MAINTAIN_BACK", true);
                            loginIntent.putExtra("FROM_ACTIVITY", "ContentDetailPage");
                            startActivity(loginIntent);
                            rlLockscreen.setVisibility(View.GONE);
                            rlImagePreview.setVisibility(View.VISIBLE);

                        });
                    } else if (response.getErrocode() == 1023) {
                        setPlayerImg();
                        tv_message_response.setText(response.getMessage());
                        tv_action_response.setText(getActivity().getString(R.string.response_subscribe));
                        if (mPlayerView != null) {
                            mPlayerView.setVisibility(View.GONE);
                            rl_jw_layout.setVisibility(View.GONE);
                        }
                        rlImagePreview.setVisibility(View.GONE);
                        rlLockscreen.setVisibility(View.VISIBLE);

                        tv_action_response.setOnClickListener(v -> {
                            CleverTapManager.getInstance().recordEvent(EventName.PlaceholderContinue, contentData, null);
                            StatMethods.openSubscription(getActivity(), contentData.getUrl(), Types.WATCH);
                        });
                    } else {
                        // Any other code shows the message with a try-again action that repeats
                        // playURL with the current videoType.
                        tv_message_response.setText(response.getMessage());
                        if (getActivity() != null) {
                            tv_action_response.setText(getActivity().getString(R.string.response_try_again));
                        }
                        if (mPlayerView != null) {
                            mPlayerView.setVisibility(View.GONE);
                            rl_jw_layout.setVisibility(View.GONE);
                        }
                        rlImagePreview.setVisibility(View.GONE);
                        rlLockscreen.setVisibility(View.VISIBLE);

                        tv_action_response.setOnClickListener(v -> {
                            playURL(videoType);
                        });
                    }
                }

                // The placeholder-view event is recorded for every error except -1, including when
                // no activity is attached.
                CleverTapManager.getInstance().recordEvent(EventName.PlaceholderView, contentData, null);
            }
        });

        //  Observe url
        globalModel().getUrl().observe(getViewLifecycleOwner(), response -> {
            // Logs the time the play-URL response arrived.
            Logging.error("JW_TRACKING","PlayUrl Response --> "+Calendar.getInstance().getTimeInMillis());

            //  Stop video buffer progress
            jwProgress.setVisibility(View.GONE);


            // A play URL that arrives while the view is not resumed is dropped, so the player is
            // never set up in the background. The stream used is the promo URL or the video URL,
            // depending on videoType when the response arrives.
            if (getViewLifecycleOwner().getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                if (videoType.equals("PROMO"))
                    loadPlayer(response.getUrl().getPromoUrl(), response.getSubtitles(), response.getMediaId());
                else
                    loadPlayer(response.getUrl().getVideoUrl(), response.getSubtitles(), response.getMediaId());
            }
        });

        //  Observe inner content
        globalModel().getContentDetail().observe(getViewLifecycleOwner(), getSetContentDetail -> {
            // All of this observer's steps share one try block, so any exception, for example
            // while reading cast and crew, skips the remaining steps, including addView.
            try {
                // contentData, isAutoPlay and episodeData are replaced together. Everything else
                // in the page reads these fields.
                contentData = getSetContentDetail.getContents();
                isAutoPlay = getSetContentDetail.isAutoplay();
                episodeData = getSetContentDetail.getContents().getEpisodes();

                if (getActivity() != null) {
                    Glide.with(getActivity()).load(contentData.getBannerImageAd()).into(ivadimage);
                }

                ((MyApplication) getActivity().getApplication()).setContent(contentData);


                // The cast-and-crew object is serialised with Gson and parsed back as JSON, so the
                // Actor and Director keys can be read by name. optString returns "" when a key is
                // absent.
                Gson gson = new Gson();
                String jsonString = gson.toJson(contentData.getCastncrew());

                JSONObject jsonObj = new JSONObject(jsonString);
                String actor = jsonObj.optString("Actor");
                String direc = jsonObj.optString("Director");

                // An empty actor or director hides its line. With both empty, the whole cast block
                // is hidden.
                if (actor.equals("")) {
                    tvKey.setVisibility(View.GONE);
                } else {
                    String str1 = getColoredSpanned("Actor : ", "#ffffff");
                    String str2 = getColoredSpanned(actor, "#c1b6b3");
                    tvKey.setText(Html.fromHtml(str1 + str2));
                }
                if ((direc.equals(""))) {
                    tvValue.setVisibility(View.GONE);
                } else {
                    String str1 = getColoredSpanned("Director : ", "#ffffff");
                    String str2 = getColoredSpanned(direc, "#c1b6b3");
                    tvValue.setText(Html.fromHtml(str1 + str2));
                }

                if (actor.equals("") && direc.equals("")) {
                    llCastncrew.setVisibility(View.GONE);
                }

                Logging.error(TAG, "onChanged: CONTENT TYPE : " + contentData.getContentType());

                // Shows and seasons play the promo when one exists and make the first episode the
                // next item. Without a promo, the page goes straight to the first episode's
                // detail.
                if (contentData != null && (contentData.getContentType().equals("SHOW") || contentData.getContentType().equalsIgnoreCase("Season"))) {
                    llDownload.setVisibility(View.GONE);
                    if (contentData.getPromoUrl() != null && !contentData.getPromoUrl().equals("")) {
                        videoType = "PROMO";
                        nextDataSlug = "";
                        if (contentData.getEpisodes() != null && contentData.getEpisodes().size() != 0) {
                            llDownload.setVisibility(View.VISIBLE);
                            if (contentData.getEpisodes().size() > 0) {
                                nextDataSlug = contentData.getEpisodes().get(0).getUrl();
                            }

                        }
                        addView();
                    } else {
                        // If there is no promo and no episodes, get(0) throws and the outer catch
                        // ends the update.
                        redirectPage(contentData.getEpisodes().get(0).getUrl());
                    }
                } else if (contentData != null && contentData.getContentType().equals("EPISODE")) {
                    // For an episode the full video plays, and the next item is searched for among
                    // the sibling episodes.
                    llDownload.setVisibility(View.VISIBLE);
                    videoType = "VIDEO";
                    nextDataSlug = "";

                    try {

                        if (contentData.getEpisodes() != null && contentData.getEpisodes().size() != 0) {
                            // Picks the first episode, in list order, that has the same parent and
                            // a higher content order. With orders 1 to 5 in ascending order and
                            // the current order 3, the result is episode 4. A list with no higher
                            // order leaves nextDataSlug empty.
                            for (int i = 0; i < contentData.getEpisodes().size(); i++) {

                                if (contentData.getParent() == contentData.getEpisodes().get(i).getParent()) {
                                    // Content order arrives as a number-like object and is
                                    // truncated to a whole number, so "3.0" becomes 3.
                                    long a = (long) Double.parseDouble(contentData.getContentOrder().toString());
                                    long b = (long) Double.parseDouble(contentData.getEpisodes().get(i).getContentOrder().toString());
                                    if (i < contentData.getEpisodes().size()) {
                                        if (b > a) {
                                            nextDataSlug = contentData.getEpisodes().get(i).getUrl();
                                            nextImageSlug = contentData.getEpisodes().get(i).getCoverImage().getSmall();

                                            Logging.error(TAG, "onChanged: nextImageSlug : " + nextImageSlug);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    addView();
                } else {
                    // Any other content type plays the full video with no next item.
                    Logging.error(TAG, "onChanged: INSIDE THIS LOOP");
                    nextDataSlug = "";
                    videoType = "VIDEO";
                    addView();
                }

                // The premium badge follows the content's free-premium flag.
                if (contentData.isFreePremium()) {
                    ivPremiumCD.setVisibility(View.VISIBLE);
                } else {
                    ivPremiumCD.setVisibility(View.GONE);
                }

                // Needs at least two credit entries, and both must be non-null. A value that is
                // not a Double throws ClassCastException, which is caught, so the previous intro
                // bounds stay in place.
                if(contentData.getOpeningCredits() != null && !contentData.getOpeningCredits().isEmpty() && contentData.getOpeningCredits().size() > 1){
                    try {
                        if(contentData.getOpeningCredits().get(0) != null && contentData.getOpeningCredits().get(1) != null){
                            intro_start = (double) contentData.getOpeningCredits().get(0);
                            intro_end = (double) contentData.getOpeningCredits().get(1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Kids profiles keep their downloads under the user id with "kids" appended, so
                // user 42 uses the folder 42kids. getDownloads and DownloadsImage apply the same
                // rule.
                String userIdFolder = "";
                if (StatMethods.isKid(getActivity())) {
                    userIdFolder = StatVariables.userId + "kids";
                } else {
                    userIdFolder = StatVariables.userId;
                }

                MyApplication.getSqliteHelper();
                // Sets the download button to downloaded or not, based on the local database for
                // this content id and folder.
                if (SQLiteHelper.CheckIsContentAlreadyDownload(contentData.getiD(), userIdFolder)) {
                    ivDownload.setImageResource(R.mipmap.downloaded);
                    tvDownload.setText(getActivity().getString(R.string.downloaded));
                } else {
                    ivDownload.setImageResource(R.drawable.download_white);
                    tvDownload.setText(getActivity().getString(R.string.download));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        //  Observe home list array
        globalModel().getHomeListArray().observe(getViewLifecycleOwner(), getSetHomeLists -> {
            // Unlike the other list observers, this one keeps the existing layout manager.
            ILBA_ColumnAny watchAdapter = new ILBA_ColumnAny(getActivity(), getSetHomeLists);
            rvRecWatchCD.setAdapter(watchAdapter);
            watchAdapter.setOnClick(this,getString(R.string.watch_type));
            rvRecWatchCD.setHasFixedSize(true);
            rvRecWatchCD.setNestedScrollingEnabled(false);
            rvRecWatchCD.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Wraps text in a font tag for Html.fromHtml, so ("Actor : ", "#ffffff") gives <font
     * color=#ffffff>Actor : </font>.
     */
    private String getColoredSpanned(String text, String color) {
        String input = "<font color=" + color + ">" + text + "</font>";
        return input;
    }

    /**
     * Detaches the adapters so old rows do not stay visible while the next item loads, and so
     * views are released when the page is destroyed.
     */
    private void clearAdapter() {
        if (rvRecWatchCD.getAdapter() != null) {
            rvRecWatchCD.setAdapter(null);
        }
        if (rvRecPodCD.getAdapter() != null) {
            rvRecPodCD.setAdapter(null);
        }
        if (rvRecReadCD.getAdapter() != null) {
            rvRecReadCD.setAdapter(null);
        }
        if (rvEpisodesCD.getAdapter() != null) {
            rvEpisodesCD.setAdapter(null);
        }
    }

    @Override
    public void onClick(View view) {

        //  Click Events
        switch (view.getId()) {
            // View All opens the full episode list of the top-level parent when masterparentid is
            // set, and of this item otherwise.
            case R.id.tvViewAllCD:
                try {

                    FragViewAll fragViewAll = new FragViewAll();
                    Bundle bundle = new Bundle();
                    if (contentData.getMasterparentid() != 0) {
                        bundle.putInt("ID", contentData.getMasterparentid());
                    } else {
                        bundle.putInt("ID", contentData.getiD());
                    }
                    bundle.putString("displayTitle", getString(R.string.videos));
                    bundle.putBoolean("isEpisodeAll", true);

                    fragViewAll.setArguments(bundle);

                    if (getActivity() != null) {
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .replace(R.id.flMain, fragViewAll)
                                .addToBackStack(fragViewAll.getClass().getName())
                                .commit();
                    }

                    MyApplication.getInstance().trackEvent(EventCategory.RelatedContent_List.toString(), EventAction.Click.toString(), contentData.getTitle() + "");

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Toggles between trailer and full video. The label names the option the tap will
            // switch to next, so it reads "play now" while the trailer is playing.
            case R.id.llWatchTrailer:
                if (!videoType.equals("PROMO")) {
                    releasePlayer();
                    videoType = "PROMO";
                    playURL("PROMO");
                    tvWatchTrailer.setText(getString(R.string.play_now));
                } else {
                    releasePlayer();
                    videoType = "VIDEO";
                    playURL("VIDEO");
                    tvWatchTrailer.setText(getString(R.string.watch_trailer));
                }
                break;
            // My List needs a logged-in session. Without one, the sign-in dialog is shown instead.
            case R.id.llMyList:

                if (getActivity() == null) {
                    return;
                }

                if (StatMethods.isSession()) {
                    // The list is reloaded from SharedPref to decide between add and remove. A
                    // match sets isAdded, and removeDataToSharedPref clears it again.
                    contentIDList = sharedPref.getContentId(getActivity());
                    if (contentIDList != null && contentIDList.size() > 0) {
                        for (int i = 0; i < contentIDList.size(); i++) {
                            if (contentIDList.get(i).getContentId() == contentData.getiD()) {
                                isAdded = true;
                                break;
                            }
                        }
                        if (isAdded) {
                            myListPresenter().getMyList("delete", contentData.getiD(), false);
                            removeDataToSharedPref(contentData.getiD());
                            // Uses the recosensePresenter field directly, so addView must already
                            // have created it through recosensePresenter().
                            recosensePresenter.getUserActionRecosense(ActionType.remove_from_list, String.valueOf(contentData.getiD()));
                            MyApplication.getInstance().trackEvent(EventCategory.RelatedContent_List.toString(), EventAction.Click.toString(), contentData.getTitle() + "Already in list");

                        } else {
                            myListPresenter().getMyList("add", contentData.getiD(), false);
                            recosensePresenter.getUserActionRecosense(ActionType.add_to_list, String.valueOf(contentData.getiD()));
                            MyApplication.getInstance().trackEvent(EventCategory.RelatedContent_List.toString(), EventAction.Click.toString(), contentData.getTitle() + "Already in list");
                            addDataToSharedPref(contentData.getiD());
                        }
                    } else {
                        myListPresenter().getMyList("add", contentData.getiD(), false);
                        recosensePresenter.getUserActionRecosense(ActionType.add_to_list, String.valueOf(contentData.getiD()));
                        MyApplication.getInstance().trackEvent(EventCategory.RelatedContent_List.toString(), EventAction.Click.toString(), contentData.getTitle() + "Added");
                        addDataToSharedPref(contentData.getiD());
                    }
                } else {
                    StatMethods.showSignInDialog(getActivity(), EventCategory.ContentDetailPage.toString());
                }

                break;
            // Downloads need a session. The Wi-Fi check applies only when the user has chosen
            // Wi-Fi-only downloads.
            case R.id.llDownload:

                // With the Wi-Fi-only setting, the active network must be Wi-Fi.
                if (StatMethods.isSession()) {
                    if (StatVariables.isWifiDownload) {
                        if (ConstantFunctions.INSTANCE.isOnWifi(getActivity())) {
                            startDownload();
                        } else {
                            StatMethods.showToastShort(getActivity(), getString(R.string.changeDownloadSetting));
                        }
                    } else {
                        startDownload();
                    }
                } else {
                    StatMethods.showSignInDialog(getActivity(), EventCategory.ContentDetailPage.toString());
                }

                break;
            case R.id.btnPlay:
                // Disabled until the url observer or the error observer re-enables it, so repeated
                // taps do not send several play-URL requests.
                btnPlay.setEnabled(false);
                playURL(videoType);
                break;
            case R.id.btn_skip:
                btn_skip.setVisibility(View.GONE);
                // Skipping the intro seeks to the end of the opening credits.
                mPlayerView.seek(intro_end);
                break;
            case R.id.llShare:

                if (getActivity() == null) {
                    return;
                }

                try {
                    // The medium cover is loaded first. The share intent is built in the callback,
                    // once the bitmap exists, so it can be attached as a file.
                    Glide.with(getActivity()).load(contentData.getCoverImage().getMedium()).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            final Intent i = new Intent(Intent.ACTION_SEND);
                            i.setType("*/*");
                            i.putExtra(Intent.EXTRA_SUBJECT, "StreamHub");

                            // Items whose catalog name contains "TV Shows" are shared under their
                            // parent's name. All other items use their own title.
                            String shareTitle = (contentData.getCatalogName() != null && !contentData.getCatalogName().equals("") && contentData.getCatalogName().contains("TV Shows")) ? contentData.getParentName() : contentData.getTitle();
                            // getLocalBitmapUri returns null if the file cannot be written. The
                            // intent then carries no image stream.
                            i.putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(StatMethods.drawableToBitmap(resource)));
                            i.putExtra(Intent.EXTRA_TEXT, "Check out " + shareTitle + " on StreamHub: " + getString(R.string.web_url) + contentData.getUrl() + "\n\n" + contentData.getDescription());
                            startActivity(Intent.createChooser(i, getActivity().getResources().getString(R.string.share_link)));
                        }
                    });
                    // These events fire right away, not when the image finishes loading, so they
                    // are recorded even if the share sheet never opens.
                    recosensePresenter.getUserActionRecosense(ActionType.share, String.valueOf(contentData.getiD()));
                    MyApplication.getInstance().trackEvent(EventCategory.share.toString(), "na", "");
                    CleverTapManager.getInstance().recordEvent(EventName.VideoShared, contentData, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tvSeeMoreCD:
                // Shows the full description, with HTML entities decoded.
                StatMethods.showMore(getActivity(), StringEscapeUtils.unescapeHtml4(contentData.getDescription()));
                CleverTapManager.getInstance().recordEvent(EventName.ReadMore, contentData, null);
                break;
            case R.id.ivadimage:
                String deeplinkT = "https://dev.streamhub.example/tv-shows/raja-rasoi-aur-andaaz-anokha/season-1/e1-beat-the-heat";
                // The ad banner opens a fixed deep link through the same handler used for other
                // deep links.
                deeplinkHandler(deeplinkT);
                break;
            default:
                break;

        }
    }

    /**
     * Routes a deep link by keywords checked in a fixed order: email verification first, then the
     * watch categories, catalog, ebooks, podcast and subscription. A null link does nothing, and
     * an empty one restarts MainActivity.
     */
    private void deeplinkHandler(String deeplink) {
        if (deeplink != null) {
            Logging.error("Deeplink TEst", deeplink);

            if (!deeplink.equals("")) {
                //  If deep link is verification then it will verify password and save into shared pref
                if (deeplink.contains("emailverification") && deeplink.contains("&nxt=resetpwd")) {
                    // A verification link that leads to password reset opens ResetPassword and
                    // finishes the activity.
                    Intent intent = new Intent(getActivity(), ResetPassword.class);
                    intent.putExtra("deeplink", deeplink);
                    startActivity(intent);
                    getActivity().finish();
                } else if (deeplink.contains("emailverification") && deeplink.contains("&nxt=login")) {

                    // Takes the token between "?c=" and "&nxt", so a link ending in
                    // ?c=abc&nxt=login gives abc. The email verification request is sent after
                    // Login has been started.
                    String link = deeplink.substring(deeplink.indexOf("?c=") + 3);
                    String token = link.substring(0, link.indexOf("&nxt"));

                    Intent intent = new Intent(getActivity(), com.raltevik.epicon.login.Login.class);
                    intent.putExtra("deeplink", deeplink);
                    startActivity(intent);
                    verifymail(token);
                    getActivity().finish();
                } else if (deeplink.contains("tv-shows") || deeplink.contains("home") || deeplink.contains("documentaries") || deeplink.contains("epic-shorts") || deeplink.contains("epic-on-special") || deeplink.contains("live-tv") || deeplink.contains("video-books") || deeplink.contains("movies")) {
                    if (deeplink.contains("catalog")) {
                        if (deeplink.contains("tv-shows") || deeplink.contains("home")) {
                            if (deeplink.endsWith("catalog/tv-shows")) {
                                deeplink.replace(getString(R.string.web_url) + "catalog/", "");
                            } else {
                                deeplink.replace(getString(R.string.web_url) + "catalog/", "");
                            }
                        } else {
                            deeplink.replace(getString(R.string.web_url) + "catalog/", "");
                        }
                    } else {
                        // Removes the web base URL to get the slug and opens a new detail fragment
                        // for it on the back stack.
                        String url = deeplink.replace(getString(R.string.web_url), "");
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);

                        FragContentDetail fragCommonDetail = new FragContentDetail();
                        fragCommonDetail.setArguments(bundle);
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.flMain, fragCommonDetail).addToBackStack("FragContentDetail").commit();
                    }
                } else if (deeplink.contains("catalog")) {
                    deeplink.replace(getString(R.string.web_url) + "catalog/", "");
                } else if (deeplink.contains("ebooks")) {
                    String url;
                    // For read/ebooks links, "read/" is removed together with the base, so the
                    // slug starts at ebooks.
                    if (deeplink.contains("read/ebooks")) {
                        url = deeplink.replace(getString(R.string.web_url) + "read/", "");
                    } else {
                        url = deeplink.replace(getString(R.string.web_url), "");
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    FragReadDetail fragCommonDetail = new FragReadDetail();
                    fragCommonDetail.setArguments(bundle);
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.flMain, fragCommonDetail).addToBackStack("FragContentDetail").commit();
                } else if (deeplink.contains("podcast")) {
                    // Podcast links open the listen detail page with the slug that remains after
                    // the base URL is removed.
                    String url = deeplink.replace(getString(R.string.web_url), "");
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    FragListenDetail fragCommonDetail = new FragListenDetail();
                    fragCommonDetail.setArguments(bundle);
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.flMain, fragCommonDetail).addToBackStack("FragContentDetail").commit();
                } else if (deeplink.contains("getSubscription")) {
                    StatMethods.openSubscription(getActivity(), contentData.getUrl(), Types.WATCH);
                }
            } else {
                // An empty deep link restarts MainActivity and finishes the current one.
                startActivity(new Intent(getActivity(), MainActivity.class));
                getActivity().finish();
            }
        }
    }

    /**
     * The presenter is created on first use and shares this fragment's GlobalModel.
     */
    private void verifymail(String token) {
        if (verificationPresenter == null) {
            verificationPresenter = new VerificationPresenter(getActivity(), globalModel());
        }
        verificationPresenter.verifyEmail(token);
    }

    /**
     * Writes the bitmap to a uniquely named PNG in the external cache and returns a FileProvider
     * content URI under the package name plus ".provider". It returns null without an activity or
     * on any failure.
     */
    private Uri getLocalBitmapUri(Bitmap bmp) {
        Uri bmpUri = null;
        if (getActivity() != null) {
            try {
                File file = new File(getActivity().getExternalCacheDir(), "share_image_" + System.currentTimeMillis() + ".png");
                FileOutputStream out = new FileOutputStream(file);
                // The quality argument has no effect on PNG, which is lossless.
                bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.close();
                if (getActivity() != null) {
                    bmpUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", file);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return bmpUri;
    }

    /**
     * Saves the id in SharedPref and replaces the cached list with just this id. The full list is
     * read again from SharedPref on the next check.
     */
    private void addDataToSharedPref(int id) {
        ContentID contentId = new ContentID(id);
        contentIDList = new ArrayList<>();
        contentIDList.add(contentId);
        sharedPref.addContentIds(getActivity(), contentId);
    }

    /**
     * Pauses, then stops, the local player so that no audio continues once setPage or the trailer
     * toggle loads another stream.
     */
    private void releasePlayer() {
        if (mPlayerView != null) {
            mPlayerView.pause();
            mPlayerView.stop();
        }
    }

    private void removeDataToSharedPref(int id) {
        isAdded = false;
        sharedPref.removeContentIds(getActivity(), id);
    }

    /**
     * Asks the database whether this id is already downloading. Only an idle item goes on to
     * getDownloads; otherwise a toast says a download is in progress.
     */
    private void startDownload() {
        isDownloading = MyApplication.getSqliteHelper().isContentDownloading(contentData.getiD());
        if (!isDownloading) {
            // Disabled to block double taps. getDownloads, onDownloadSuccess, onDownloadFailed and
            // DownloadsImage turn it back on at their ends.
            llDownload.setEnabled(false);
            getDownloads();
            HashMap<String, Object> eventData = new HashMap<>();
            eventData.put("Content_id", contentData.getiD()+"");
            eventData.put("Content_title", contentData.getTitle());
            // The genre sent with the event is the first assigned genre's name, or "" when the
            // list is null.
            if(contentData.getGenresAssign() != null){
                eventData.put("Genre", contentData.getGenresAssign().get(0).getName());
            } else{
                eventData.put("Genre", "");
            }

            eventData.put("Content_language", contentData.getLanguage());
            MyApplication.getInstance().trackEvent(EventCategory.Videodownload.toString(), EventAction.DownloadClick.toString(), eventData.toString());
        } else {
            if (getActivity() != null)
                StatMethods.showToastShort(getActivity(), getActivity().getString(R.string.download_in_progress));
        }
    }

    /**
     * Created lazily. It returns null without an activity, so callers run only while attached.
     */
    private MyListPresenter myListPresenter() {
        if (myListPresenter == null && getActivity() != null) {
            myListPresenter = new MyListPresenter(getActivity(), globalModel());
        }
        return myListPresenter;
    }

    /**
     * Looks views up through the activity rather than the fragment root. This works because the
     * inflated layout is in the activity window, which also makes the ids unique to this page
     * while it is shown.
     */
    public void bindViews() {

        if(getActivity() == null){
            return;
        }

        jwProgress = getActivity().findViewById(R.id.jwProgress);
        rvRecWatchCD = getActivity().findViewById(R.id.rvRecWatchCD);
        rvRecPodCD = getActivity().findViewById(R.id.rvRecPodCD);
        rvRecReadCD = getActivity().findViewById(R.id.rvRecReadCD);
        rvEpisodesCD = getActivity().findViewById(R.id.rvEpisodesCD);
        rlEpisodesAll = getActivity().findViewById(R.id.rlEpisodesAll);
        llWatchTrailer = getActivity().findViewById(R.id.llWatchTrailer);
        tvDownload = getActivity().findViewById(R.id.tvDownload);
        ll_next_video = getActivity().findViewById(R.id.ll_next_video);
        tvTimer = getActivity().findViewById(R.id.tvTimer);
        ivNextImgBanner = getActivity().findViewById(R.id.ivNextImgBanner);
        tvViewAllCD = getActivity().findViewById(R.id.tvViewAllCD);
        tvAllEpisodes = getActivity().findViewById(R.id.tvAllEpisodes);
        tvTitleCD = getActivity().findViewById(R.id.tvTitleCD);
        tvEpcountCD = getActivity().findViewById(R.id.tvEpcountCD);
        tvEpisodeTitle = getActivity().findViewById(R.id.tvEpisodeTitle);
        tvGenres = getActivity().findViewById(R.id.tvGenres);
        tvDurationCD = getActivity().findViewById(R.id.tvDurationCD);
        tvRecWatchCD = getActivity().findViewById(R.id.tvRecWatchCD);
        tvRecPodCD = getActivity().findViewById(R.id.tvRecPodCD);
        tvRecReadCD = getActivity().findViewById(R.id.tvRecReadCD);
        tvWatchTrailer = getActivity().findViewById(R.id.tvWatchTrailer);
        tvDescriptionCD = getActivity().findViewById(R.id.tvDescriptionCD);
        tvSeeMoreCD = getActivity().findViewById(R.id.tvSeeMoreCD);
        tv_message_response = getActivity().findViewById(R.id.tv_message_response);
        tv_action_response = getActivity().findViewById(R.id.tv_action_response);
        tvAgeCD = getActivity().findViewById(R.id.tvAgeCD);
        ivDownload = getActivity().findViewById(R.id.ivDownload);
        prDownload = getActivity().findViewById(R.id.prDownload);
        ivPremiumCD = getActivity().findViewById(R.id.ivPremiumCD);
        ivThumbnail = getActivity().findViewById(R.id.ivThumbnail);
        iv_playThumbnail = getActivity().findViewById(R.id.iv_playThumbnail);
        ivadimage = getActivity().findViewById(R.id.ivadimage);
        btnPlay = getActivity().findViewById(R.id.btnPlay);
        btn_skip = getActivity().findViewById(R.id.btn_skip);
        ivMyList = getActivity().findViewById(R.id.ivMyList);
        llDownload = getActivity().findViewById(R.id.llDownload);
        llShare = getActivity().findViewById(R.id.llShare);
        llCastncrew = getActivity().findViewById(R.id.llCastncrew);
        tvKey = getActivity().findViewById(R.id.tvkey);
        tvValue = getActivity().findViewById(R.id.tvvalue);
        llMyList = getActivity().findViewById(R.id.llMyList);
        llRowDetail = getActivity().findViewById(R.id.llRowDetail);
        spLanguage = getActivity().findViewById(R.id.spLanguage);
        mPlayerView = getActivity().findViewById(R.id.jwplayer);
        rlLockscreen = getActivity().findViewById(R.id.rlLockscreen);
        rlImagePreview = getActivity().findViewById(R.id.rlImagePreview);
        rl_jw_layout = getActivity().findViewById(R.id.rl_jw_layout);
        llAudioLanguage = getActivity().findViewById(R.id.llAudioLanguage);
        tvAudioLanguageCD = getActivity().findViewById(R.id.tvAudioLanguageCD);
        main_content = getActivity().findViewById(R.id.main_content);
        playerDetails = getActivity().findViewById(R.id.llPlayerDetailsHolder);
        llshow = getActivity().findViewById(R.id.llshow);
        llepisode = getActivity().findViewById(R.id.llepisode);
        adViewG = getActivity().findViewById(R.id.adViewG);
        adViewF = getActivity().findViewById(R.id.adViewF);
        tvRemoveAdCD = getActivity().findViewById(R.id.tvRemoveAd);

        // The shimmer placeholder runs until addView or the error observer stops it.
        shimmerFrameLayout = getActivity().findViewById(R.id.shimmer_view_contentdetail);
        if (shimmerFrameLayout != null) {
            shimmerFrameLayout.startShimmer();
        }

        tvViewAllCD.setOnClickListener(this);
        tvSeeMoreCD.setOnClickListener(this);
        btnPlay.setOnClickListener(this);
        llDownload.setOnClickListener(this);
        llMyList.setOnClickListener(this);
        ivadimage.setOnClickListener(this);
        tvRemoveAdCD.setOnClickListener(this);
        llWatchTrailer.setOnClickListener(this);
        llShare.setOnClickListener(this);

        // Starts with the player, its overlays and the details hidden. Only the main content shows
        // until the detail arrives.
        rlLockscreen.setVisibility(View.GONE);
        rlImagePreview.setVisibility(View.GONE);
        mPlayerView.setVisibility(View.GONE);
        rl_jw_layout.setVisibility(View.GONE);
        playerDetails.setVisibility(View.GONE);
        main_content.setVisibility(View.VISIBLE);
        main_content.requestFocus();

        // Kids profiles hide My List and use a different row background.
        if (StatMethods.isKid(getActivity())) {
            llMyList.setVisibility(View.GONE);
            llRowDetail.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.royal_purple));
        } else {
            llRowDetail.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bottom_bg));
        }

        // The screen-on helper, event handler, player manager and native controls are all bound to
        // the same player view. SharedJWPlayer is the callback object given to the manager.
        new KeepScreenOnHandler(mPlayerView, getActivity().getWindow());
        mEventHandler = new JWEventHandler(mPlayerView);
        jwPlayerManager = new JwPlayerManager(getActivity(), mPlayerView, new SharedJWPlayer());
        jwPlayerNativeControls = new JWPlayerNativeControls(getActivity());
        jwPlayerNativeControls.setJWView(mPlayerView, false);

        rvEpisodesCD.setNestedScrollingEnabled(false);
        // Nested scrolling on the player view is enabled only on API level 21 or newer, the first
        // level where View supports it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPlayerView.setNestedScrollingEnabled(true);
        }

        // One height derived from the screen width is applied to the player and to the preview and
        // lock overlays, so all of them occupy the same box.
        int height = StatMethods.getWidth(getActivity(), 1.78);
        mPlayerView.getLayoutParams().height = height;
        rl_jw_layout.getLayoutParams().height = height;
        rlImagePreview.getLayoutParams().height = height;
        rlLockscreen.getLayoutParams().height = height;
    }

    /**
     * Loads another item into this same fragment. It resets the player area and the stream fields,
     * then starts the detail request, and the content-detail observer rebuilds the page from the
     * response.
     */
    private void setPage(String url) {

        this.url = url;
        isAdded = false;

        rlLockscreen.setVisibility(View.GONE);
        rlImagePreview.setVisibility(View.GONE);
        // Refreshes the cast session, so loadPlayer sees a session that connected or ended while
        // the previous item played.
        mCastSession = mCastContext.getSessionManager().getCurrentCastSession();

        if (mPlayerView != null) {
            // Leaves full screen and locks portrait, because the next item starts in the inline
            // player.
            mPlayerView.setFullscreen(false, true);
            if (getActivity() != null) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            mPlayerView.setVisibility(View.GONE);
            rl_jw_layout.setVisibility(View.GONE);
        }

        playerDetails.setVisibility(View.GONE);
        llDownload.setVisibility(View.VISIBLE);
        ivDownload.setImageResource(R.drawable.download_white);
        releasePlayer();
        // Clearing the stream URL stops loadRemoteMedia from casting the previous item before the
        // new play URL arrives.
        playerVideoUrl = "";
        videoSubtitles = null;
        contentDetailPresenter().getContentDetail(url);
    }

    private GlobalModel globalModel() {
        if (globalModel == null) {
            // The GlobalModel is scoped to this fragment, so each detail page has its own
            // LiveData. Every presenter created here posts into it.
            globalModel = ViewModelProviders.of(this).get(GlobalModel.class);
        }

        return globalModel;
    }

    /**
     * Created lazily with the fragment's GlobalModel. playURL and getContentURLs read the field
     * directly and rely on init having created it first.
     */
    private ContentDetailPresenter contentDetailPresenter() {
        if (contentDetailPresenter == null && getActivity() != null) {
            contentDetailPresenter = new ContentDetailPresenter(getActivity(), globalModel());
        }

        return contentDetailPresenter;
    }

    private RecosensePresenter recosensePresenter() {
        if (recosensePresenter == null && getActivity() != null) {
            recosensePresenter = new RecosensePresenter(getActivity());
        }

        return recosensePresenter;
    }

    /**
     * Renders the page after a detail response. It starts the play-URL request, shows lock or
     * preview, loads related or Ishara data, and then fills episodes, genres, languages, titles,
     * duration, age, description, the download button, ads and the My List icon. It does nothing
     * without an activity.
     */
    private void addView() {

        if(getActivity() == null){
            return;
        }

        shimmerFrameLayout.setVisibility(View.GONE);
        shimmerFrameLayout.stopShimmer();
        // Reports the view to the recommendation presenter with the content id and the source
        // label of the click.
        recosensePresenter().getUserActionRecosense(ActionType.View, "", String.valueOf(contentData.getiD()), srcItem);
        // The play-URL request starts early. The url observer finishes player setup when the
        // response arrives.
        playURL(videoType);

        // The trailer toggle appears only while the full video is selected and a promo URL exists.
        if (videoType.equals("VIDEO") && (contentData.getPromoUrl() != null && !contentData.getPromoUrl().equals(""))) {
            llWatchTrailer.setVisibility(View.VISIBLE);
        } else {
            llWatchTrailer.setVisibility(View.GONE);
        }

        // Sends a "finish_activity" broadcast each time a page is rendered.
        Intent intent = new Intent("finish_activity");
        getActivity().sendBroadcast(intent);
        addPlayerView();

        Glide.with(getActivity()).load(contentData.getCoverImage().getOriginal()).into(iv_playThumbnail);

        ivThumbnail.setAlpha((float) 0.1);
        Glide.with(getActivity()).load(contentData.getCoverImage().getOriginal()).into(ivThumbnail);

        // Items flagged as Ishara content request Ishara data for the top-level parent when
        // masterparentid is set (not 0 or -1), and for this item otherwise. All other items
        // request related content.
        if(contentData.isIshara_content()){
            if(contentData.getMasterparentid() != -1 && contentData.getMasterparentid() != 0){
                contentDetailPresenter().getIsharaData(contentData.getMasterparentid());
            } else{
                contentDetailPresenter().getIsharaData(contentData.getiD());
            }
        } else{
            contentDetailPresenter().getRelatedData(contentData.getiD()+"");
        }

        btnPlay.setEnabled(true);
        // JwPlayerManager receives the content, the resume position and the video type before the
        // player starts.
        jwPlayerManager.setContentData(contentData, userDuration, videoType);
        jwPlayerNativeControls.setData(getActivity(), isAutoPlay);

        CleverTapManager.getInstance().recordEvent(EventName.ContentViewed, contentData, null);
        MyApplication.getInstance().trackScreenView(contentData.getTitle());

        // The horizontal episode row appears only when the item has episodes, and this fragment
        // handles their clicks through OnItemClickI.
        if (contentData.getEpisodes() != null && contentData.getEpisodes().size() != 0) {
            rlEpisodesAll.setVisibility(View.VISIBLE);
            ILBA_RowAny episodesAdapter = new ILBA_RowAny(getActivity(), getString(R.string.watch_type), contentData.getEpisodes(), "", false, getSetHomeList);
            rvEpisodesCD.setAdapter(episodesAdapter);
            rvEpisodesCD.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            episodesAdapter.setClick(this);
        } else {
            rlEpisodesAll.setVisibility(View.GONE);
        }


        if (contentData.getGenresAssign() != null) {
            try {
                List<String> listGenres = new ArrayList<>();
                List<GenresAssign> genresAssignList = contentData.getGenresAssign();

                // Puts a bullet before every name when there are several genres and then removes
                // the first bullet, so Drama and Comedy become "Drama • Comedy " with a trailing
                // space. A single genre becomes "Drama ".
                for (int i = 0; i < genresAssignList.size(); i++) {

                    int count = genresAssignList.size();
                    GenresAssign mData = genresAssignList.get(i);

                    if (count == 1) {
                        listGenres.add(mData.getName());
                    } else {
                        listGenres.add("\u2022");
                        listGenres.add(mData.getName());
                    }
                }

                StringBuilder stringBuilder = new StringBuilder();

                if (genresAssignList.size() > 1) {
                    listGenres.remove(0);
                }

                for (String s : listGenres) {
                    stringBuilder.append(s + " ");
                }

                tvGenres.setText(stringBuilder.toString());

            } catch (Exception e) {
                tvGenres.setVisibility(View.GONE);
                e.printStackTrace();
            }
        } else {
            tvGenres.setVisibility(View.GONE);
        }

        // The other-language map is turned into JSON whose keys are language names and whose
        // values are slugs. The spinner lists the current language first, followed by the keys.
        if (contentData.getOtherLang() != null) {
            try {
                Gson gson = new Gson();
                String jsonString = gson.toJson(contentData.getOtherLang());

                final JSONObject jsonObj = new JSONObject(jsonString);

                String m_language = contentData.getLanguage();
                List<String> list = new ArrayList<>();
                list.add(0, m_language);
                Iterator<String> it = jsonObj.keys();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    list.add(key);
                }

                // The list always holds at least the current language, so the spinner branch is
                // the one taken.
                if (list.size() != 0) {
                    ArrayAdapter<String> languageAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_languages, list);
                    languageAdapter.setDropDownViewResource(R.layout.spinner_languages_dropdown);
                    spLanguage.setAdapter(languageAdapter);
                    llAudioLanguage.setVisibility(View.VISIBLE);
                } else {
                    tvAudioLanguageCD.setText(getActivity().getString(R.string.audio_language) + " " + contentData.getLanguage());
                    spLanguage.setVisibility(View.GONE);
                }

                try {
                    // Position 0 is selected before the listener is attached, so the current
                    // language is what shows first.
                    spLanguage.setSelected(false);
                    spLanguage.setSelection(0, false);
                    spLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                            try {
                                // Choosing the first entry looks up the current language, which
                                // throws JSONException when it is not a key. The exception is
                                // caught and nothing reloads.
                                String url = jsonObj.getString(parentView.getSelectedItem().toString());

                                try {
                                    HashMap<String, Object> eventData = new HashMap<>();
                                    eventData.put("Language Changed To", parentView.getSelectedItem().toString());
                                    CleverTapManager.getInstance().recordEvent(EventName.LanguageChanged, contentData, eventData);

                                    HashMap<String, Object> eventDataV4 = new HashMap<>();
                                    eventDataV4.put("Content_id", contentData.getiD()+"");
                                    eventDataV4.put("Content_title", contentData.getTitle());
                                    eventDataV4.put("Genre", contentData.getGenresAssign().get(0).getName());
                                    eventDataV4.put("Content_language", parentView.getSelectedItem().toString());
                                    MyApplication.getInstance().trackEvent(EventCategory.audiolanguagechange.toString(), EventAction.Video_Language.toString(), eventDataV4.toString());

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // A real language change loads that version's slug into this same
                                // fragment.
                                setPage(url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parentView) {
                        }

                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                tvAudioLanguageCD.setText(getActivity().getString(R.string.audio_language) + " " + contentData.getLanguage());

                spLanguage.setVisibility(View.GONE);
                e.printStackTrace();
            }
        } else {
            tvAudioLanguageCD.setText(getActivity().getString(R.string.audio_language) + " " + contentData.getLanguage());
            spLanguage.setVisibility(View.GONE);
        }
        // The details block becomes visible now, and the inline skip button stays hidden until
        // onTime shows it.
        playerDetails.setVisibility(View.VISIBLE);
        btn_skip.setVisibility(View.GONE);
        if (StatMethods.isKid(getActivity())) {
            Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/megamind.ttf");
            tvTitleCD.setTypeface(tf);
            tvAllEpisodes.setTypeface(tf);
        }

        // Items that are neither EPISODE nor VIDEO show "Parent - Title", or just the title when
        // there is no parent name.
        if (!contentData.getContentType().equals("EPISODE") && !contentData.getContentType().equals("VIDEO")) {
            llshow.setVisibility(View.VISIBLE);
            llepisode.setVisibility(View.GONE);

            if (contentData.getParentName().equals("")) {
                tvTitleCD.setText(contentData.getTitle());
            } else {
                tvTitleCD.setText(contentData.getParentName() + " - " + contentData.getTitle());
            }
        } else {
            llshow.setVisibility(View.VISIBLE);
            llepisode.setVisibility(View.GONE);
            try {
                // Episodes show their order as a whole number, so a content order of 3.0 is shown
                // as the episode-count string followed by "3 :".
                if (contentData.getContentOrder() != null && !contentData.getContentOrder().equals("")) {
                    tvEpcountCD.setVisibility(View.VISIBLE);
                    tvEpcountCD.setText(getString(R.string.episode_count) + " " + (int) Double.parseDouble(contentData.getContentOrder().toString()) + " :");
                } else {
                    tvEpcountCD.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Without a parent name only the title is shown. With one, the parent name becomes the
            // main title and the episode title gets its own line.
            if (contentData.getParentName().equals("")) {
                tvTitleCD.setText(contentData.getTitle());
            } else {

                llshow.setVisibility(View.VISIBLE);
                llepisode.setVisibility(View.VISIBLE);
                tvEpisodeTitle.setText(contentData.getTitle());
                tvTitleCD.setText(contentData.getParentName());
            }
        }
        // Duration is taken in seconds. A missing or empty value counts as 0, which hides the
        // duration view.
        long duration=0;
        if (contentData.getDuration() != null && !contentData.getDuration().equals("")) {
            duration =  (long) Double.parseDouble(contentData.getDuration().toString());
        }

        if (duration == 0) {
            tvDurationCD.setText("");
            tvDurationCD.setVisibility(View.GONE);
        }
        // Below 60 seconds the raw seconds are shown. Above that, whole minutes come from integer
        // division, so 150 seconds gives 2 minutes and 179 seconds also gives 2.
        if (duration < 60) {
            tvDurationCD.setText(" \u2022 " + duration + " seconds");
        } else {
            duration_min = Math.round(duration / 60);
            tvDurationCD.setText(" \u2022 " + duration_min + " minutes");
        }

        // The age label gets a leading bullet only when a duration is shown before it. A
        // restriction of 0 hides it.
        if (contentData.getAgeRestriction() != 0) {
            if (duration == 0)
                tvAgeCD.setText(contentData.getAge_limit());
            else
                tvAgeCD.setText(" \u2022 " + contentData.getAge_limit());
        } else {
            tvAgeCD.setText("");
            tvAgeCD.setVisibility(View.GONE);
        }

        // HTML entities are decoded, and the description is cut to two lines. See More shows the
        // full text.
        tvDescriptionCD.setText(StringEscapeUtils.unescapeHtml4(contentData.getDescription()));
        tvDescriptionCD.setMaxLines(2);
        // Downloads are offered only for full videos that are neither shows nor seasons.
        if (!contentData.getContentType().equals("SHOW") &&
                !contentData.getContentType().equalsIgnoreCase("Season") &&
                        !videoType.equals("PROMO")) {
            llDownload.setVisibility(View.VISIBLE);
        } else {
            llDownload.setVisibility(View.GONE);
        }

        StatMethods.handleAds(getActivity(), adViewG, tvRemoveAdCD, adViewF);

        // The icon shows the added state when this content's id is in the SharedPref list. isAdded
        // was reset by setPage, so the check starts from false.
        contentIDList = sharedPref.getContentId(getContext());
        if (contentIDList != null && contentIDList.size() > 0) {
            for (int i = 0; i < contentIDList.size(); i++) {
                if (contentIDList.get(i).getContentId() == contentData.getiD()) {
                    isAdded = true;
                    break;
                }
            }
            if (isAdded) {
                ivMyList.setImageResource(R.drawable.my_list_added_gold);
            } else {
                ivMyList.setImageResource(R.drawable.my_list_white);
            }
        } else {
            ivMyList.setImageResource(R.drawable.my_list_white);
        }
    }

    /**
     * call playurl api
     *
     * @param videoType   "PROMO" for the trailer, "VIDEO" for the full video
     */
    private void playURL(String videoType) {
        // The play button is hidden and the spinner shown before the null check. If contentData is
        // still null, the spinner stays on until an observer clears it.
        btnPlay.setVisibility(View.GONE);
        jwProgress.setVisibility(View.VISIBLE);

        if(contentData == null){
            return;
        }

        // Uses the presenter field, so init must have created it. The url observer or the error
        // observer handles the result.
        contentDetailPresenter.getPlayUrl(videoType, contentData.getiD(), false);
    }

    /**
     * Chooses the overlay shown before playback. Logged-in users, and content that does not need
     * login, get the cover preview. Content that needs login shows the lock screen with a login
     * prompt. The player itself stays hidden until loadPlayer.
     */
    private void addPlayerView() {

        if(getActivity() == null){
            return;
        }

        if (StatMethods.isSession()) {
            rlLockscreen.setVisibility(View.GONE);
            if (mPlayerView != null) {
                mPlayerView.setVisibility(View.GONE);
                rl_jw_layout.setVisibility(View.GONE);
            }

            rlImagePreview.setVisibility(View.VISIBLE);
        } else {
            if (contentData.isLoginRequired()) {

                tv_action_response.setText(getActivity().getString(R.string.response_login));
                rlLockscreen.setVisibility(View.VISIBLE);
                if (mPlayerView != null) {
                    mPlayerView.setVisibility(View.GONE);
                    rl_jw_layout.setVisibility(View.GONE);
                }
                rlImagePreview.setVisibility(View.GONE);
            } else {
                rlLockscreen.setVisibility(View.GONE);

                if (mPlayerView != null) {
                    mPlayerView.setVisibility(View.GONE);
                    rl_jw_layout.setVisibility(View.GONE);
                }

                rlImagePreview.setVisibility(View.VISIBLE);
            }
        }

    }


    private void redirectPage(String url) {
        // Requests another item's detail without resetting the player. It is used when a show has
        // no promo and jumps to its first episode.
        contentDetailPresenter().getContentDetail(url);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown is stopped first, so its runnable cannot touch views that are being
        // destroyed.
        destroyHandler();
        try {
            if (getActivity() != null) {
                // Undoes what this page set on the activity: the cast button, portrait
                // orientation, FLAG_SECURE and the views enabled in onActivityCreated.
                chromecastBtn.setVisibility(View.GONE);
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                ((MainActivity) getActivity()).enableViews(false);

                // Play tracking is closed only for a video that advanced past 0. The manager is
                // then released.
                if (mPlayerView != null && mPlayerView.getPosition() > 0) {
                    if (jwPlayerManager != null) {
                        jwPlayerManager.setplaytracking(false);
                    }
                }
                if (jwPlayerManager != null) {
                    jwPlayerManager.release();
                }

                // Cast listeners are removed only while the session is still connected, and the
                // cast state and session listeners whenever they exist.
                if (mCastSession != null && mCastSession.isConnected()) {
                    mCastSession.getRemoteMediaClient().removeProgressListener(mProgressListner);
                    mCastSession.getRemoteMediaClient().unregisterCallback(mRemoteMediaClientListener);
                }

                if (mCastStateListener != null)
                    mCastContext.removeCastStateListener(mCastStateListener);

                if (mSessionManagerListener != null) {
                    mCastContext.getSessionManager().removeSessionManagerListener(mSessionManagerListener, CastSession.class);
                }
                clearAdapter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks, in order, for a connection, the storage permission and whether the item is already
     * downloaded, then requests download URLs. Each early exit re-enables the download button.
     */
    private void getDownloads() {
        if (isConnectingToInternet()) {
            if (getActivity() != null) {
                String userIdFolder = "";
                if (StatMethods.isKid(getActivity())) {
                    userIdFolder = StatVariables.userId + "kids";
                } else {
                    userIdFolder = StatVariables.userId;
                }
                // Without write permission, permission is requested with request code 101 and the
                // method returns. The user has to tap Download again after granting it.
                if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                    llDownload.setEnabled(true);
                    return;
                } else {
                    MyApplication.getSqliteHelper();
                    if (!SQLiteHelper.CheckIsContentAlreadyDownload(contentData.getiD(), userIdFolder)) {
                        getContentURLs();
                    } else {
                        StatMethods.showToastShort(getActivity(), getActivity().getString(R.string.content_already_download));
                        llDownload.setEnabled(true);
                    }
                }
            }
        } else {
            if (getActivity() != null) {
                StatMethods.showToastShort(getActivity(), getActivity().getString(R.string.oops_no_internet_connection));
                llDownload.setEnabled(true);
            }
        }
    }

    /**
     * The result comes back through onDownloadSuccess or onDownloadFailed.
     */
    private void getContentURLs() {
        contentDetailPresenter.getDownloadUrls(contentData.getiD());
    }

    /**
     * Runs its UI work on the main thread and changes the button only when the id matches the
     * content on screen. Only the "Download Cancelled" message produces a toast.
     */
    @Override
    public void onDownloadError(int id, String errorMessage) {
        if (getActivity() == null) {
            return;
        }
        // In case of error.
        getActivity().runOnUiThread(() -> {
            if (contentData != null && contentData.getiD() == id) {
                ivDownload.setImageResource(R.drawable.download_white);
                prDownload.setVisibility(View.GONE);
                tvDownload.setText(getActivity().getString(R.string.download));
                if (getActivity() != null) {
                    switch (errorMessage) {
                        case "Download Cancelled":
                            StatMethods.showToastShort(getActivity(), getActivity().getString(R.string.download_cancelled));
                            break;
                    }
                }
                isDownloadProgressing = false;
            }
        });


    }

    /**
     * Updates below 100 for the content on screen show progress. Any other update, including 100
     * or another item's id, hides the bar and resets the label.
     */
    @Override
    public void onDownloadProgressUpdate(int progress, int id) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            if (contentData != null && progress < 100 && contentData.getiD() == id) {
                prDownload.setVisibility(View.VISIBLE);
                if (getActivity() != null) {
                    tvDownload.setText(getActivity().getString(R.string.downloading));
                }
                prDownload.setProgress(progress);
                isDownloadProgressing = true;
            } else {
                if (getActivity() != null) {
                    prDownload.setVisibility(View.GONE);
                    tvDownload.setText(getActivity().getString(R.string.download));
                    isDownloadProgressing = false;
                }
            }
        });
    }

    /**
     * The completion toast appears for any id. The button changes to downloaded only for the
     * content on screen.
     */
    @Override
    public void onDownloadCompleted(int id, String filename) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            // Checked again inside the runnable because the fragment may detach before it runs.
            if (getActivity() == null) {
                return;
            }
            StatMethods.showToastShort(getActivity(), getActivity().getString(R.string.download_completed));
            if (contentData != null && contentData.getiD() == id) {
                ivDownload.setImageResource(R.mipmap.downloaded);
                isDownloadProgressing = false;
                tvDownload.setText(getActivity().getString(R.string.downloaded));
            }
        });

    }

    /**
     * Reports whether an active network exists and is connected. It does not test actual internet
     * reachability.
     */
    private boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivity.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Saves the cover image next to the downloaded video, then records the download in the
     * database. It is an inner task, so it reads contentData and views of this fragment when it
     * finishes.
     */
    class DownloadsImage extends AsyncTask<String, Void, String> {

        /**
         * Filled from params[1] and params[2]. The parameter order is image URL, title, catalog
         * category.
         */
        String imageTITLE = "", downloadCategory = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            StatMethods.loadingView(getActivity(), true);
        }

        @Override
        protected String doInBackground(String... params) {
            URL url = null;
            String userIdFolder = "";
            if (StatMethods.isKid(getActivity())) {
                userIdFolder = StatVariables.userId + "kids";
            } else {
                userIdFolder = StatVariables.userId;
            }

            // The base folder is the profile-specific user folder from StatMethods.getPath.
            String mPath = StatMethods.getPath(getActivity(), "" + userIdFolder);

            try {
                url = new URL(params[0]);
                imageTITLE = params[1];
                downloadCategory = params[2];

            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            Bitmap bmp = null;
            try {
                // Decodes the image straight from the URL connection. If the URL was malformed or
                // the download fails, bmp stays null.
                bmp = BitmapFactory.decodeStream(url.openConnection().getInputStream());
            } catch (IOException e) {
                e.printStackTrace();
            }
            File dir = new File(mPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // A null category is stored under "TV Shows", the same default setUpDownload sends to
            // the service.
            String _downloadCategory = (downloadCategory == null) ? "TV Shows" : downloadCategory;
            File catFolder = new File(mPath, _downloadCategory);
            if (!catFolder.exists()) {
                catFolder.mkdirs();
                Logging.debug("Download", "catFolder Created");
            }

            // The file name is the title plus ".JPEG" inside the category folder, so two items
            // with the same title and category share one file.
            File file = new File(mPath + "/" + _downloadCategory, imageTITLE + ".JPEG");
            FileOutputStream fOut = null;
            try {
                fOut = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // Any failure here, including a null bitmap or stream, is swallowed. The path is still
            // returned and recorded.
            try {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.flush();
                fOut.close();
            } catch (Exception e) {
            }

            return file.getAbsolutePath();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The database row is written with the image path whether or not the image was saved,
            // and the loading view and download button are restored.
            MyApplication.getSqliteHelper().insertDownloadContent(contentData, result, "watch");
            StatMethods.loadingView(getActivity(), false);
            llDownload.setEnabled(true);

        }
    }

    /**
     * Shows a dialog that lists the keys of the mp4 map as choices. Picking one passes that key's
     * URL to setUpDownload. A response without success, or an empty map, shows no dialog.
     */
    @Override
    public void onDownloadSuccess(DownloadUrls downloadUrls) {
        if (downloadUrls.success) {
            List<String> videoList = new ArrayList<String>(downloadUrls.mp4Files.keySet());

            if (getActivity() != null) {
                if (videoList.size() == 0) {
                    return;
                }

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.myDialog);
                LayoutInflater inflater = getActivity().getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.popup_video_quality, null);
                dialogBuilder.setView(dialogView);

                final AlertDialog alertDialog = dialogBuilder.create();
                ListView lvVideoQuality = (ListView) dialogView.findViewById(R.id.lvVideoQuality);

                // The list order follows the map's key set, so it depends on the map type the
                // response uses.
                String[] arrVideo = videoList.toArray(new String[videoList.size()]);
                ArrayAdapter<String> videoAdapter = new ArrayAdapter<String>(getActivity(), R.layout.video_quality_row, arrVideo);
                lvVideoQuality.setAdapter(videoAdapter);

                llDownload.setEnabled(true);
                // Tapping a row downloads the URL that belongs to that key and closes the dialog.
                lvVideoQuality.setOnItemClickListener((parent, view1, position, id) -> {

                    setUpDownload(downloadUrls.mp4Files.get(videoList.get(position)));
                    alertDialog.dismiss();
                });

                alertDialog.getWindow().setGravity(Gravity.CENTER);
                alertDialog.setCancelable(true);
                alertDialog.show();
                // The width is set after show(), once the dialog window exists. It uses the same
                // StatMethods.getWidth helper with factor 1.2.
                alertDialog.getWindow().setLayout(StatMethods.getWidth(getActivity(), 1.2), WindowManager.LayoutParams.WRAP_CONTENT);
                StatMethods.loadingView(getActivity(), false);
            }


        }
    }

    /**
     * Restores the button and hides the loading view before showing the server's message.
     */
    @Override
    public void onDownloadFailed(ErrorResponse errorResponse) {
        llDownload.setEnabled(true);
        StatMethods.loadingView(getActivity(), false);
        StatMethods.showToastShort(getActivity(), errorResponse.getMessage());
    }


    /**
     * Starts two parallel jobs: DownloadsImage saves the cover, and VideoDownloadService downloads
     * the chosen video URL with the metadata passed as extras.
     */
    public void setUpDownload(String videolink) {
        MyApplication.getInstance().trackEvent("Downloads", "Click", "" + contentData.getTitle());
        new DownloadsImage().execute(contentData.getCoverImage().getOriginal(), contentData.getTitle(), contentData.getCatalogName());

        if (getActivity() != null) {
            StatMethods.showToastShort(getActivity(), getActivity().getString(R.string.check_download_progress_notification));
        }

        Intent downloadService = new Intent(getActivity(), VideoDownloadService.class);
        downloadService.putExtra("CONTENT_FILENAME", contentData.getTitle());
        downloadService.putExtra("CONTENT_URL", videolink);
        // The category defaults to "TV Shows" here as in DownloadsImage, so both files end up in
        // the same folder.
        downloadService.putExtra("CONTENT_CATEGORY", (contentData.getCatalogName() != null ? contentData.getCatalogName() : "TV Shows"));
        downloadService.putExtra("CONTENT_ID", contentData.getiD());
        downloadService.putExtra("CONTENT_LANGUAGE", contentData.getLanguage());
        downloadService.putExtra("GENRE", contentData.getGenresAssign() != null ? contentData.getGenresAssign().get(0).getName() : "");
        downloadService.putExtra("CONTENT_USERID", StatVariables.userId);
        String sAction = "watch";
        // The stored file name comes from StatMethods.getFileName with the "watch" action and the
        // content id.
        downloadService.putExtra("CONTENT_NAME", StatMethods.getFileName(sAction, contentData.getiD() + ""));

        if (getActivity() != null)
            getActivity().startService(downloadService);
    }

    /**
     * Builds an overlay over the full-screen player with three equal columns (weight sum 3, weight
     * 1 each). The first two are invisible and the third is black and holds a vertical episode
     * list. The overlay is stored in lnr so the control-bar handler can show and hide it.
     */
    private void callfullscreenList() {
        try {

            if (getActivity() == null) {
                return;
            }

            lnr = new LinearLayout(getActivity());
            LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            lnr.setLayoutParams(linearParam);
            lnr.setBackgroundColor(getResources().getColor(R.color.transparent));
            lnr.setWeightSum((float) 3.0);
            lnr.setOrientation(LinearLayout.HORIZONTAL);

            // One LayoutParams object is shared by all three columns, giving each a third of the
            // width.
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParam.weight = (float) 1.0;
            LinearLayout linearLayout1 = new LinearLayout(getActivity());
            LinearLayout linearLayout2 = new LinearLayout(getActivity());
            LinearLayout linearLayout3 = new LinearLayout(getActivity());
            //Give LinearLayout.LayoutParams as parameter
            linearLayout1.setLayoutParams(layoutParam);
            linearLayout1.setVisibility(View.INVISIBLE);
            //Add linearLayout inside linearLayout(mainLayout)
            lnr.addView(linearLayout1);
            //Give LinearLayout.LayoutParams as parameter
            linearLayout2.setLayoutParams(layoutParam);
            linearLayout2.setVisibility(View.INVISIBLE);
            //Add linearLayout inside linearLayout(mainLayout)
            lnr.addView(linearLayout2);
            //Give LinearLayout.LayoutParams as parameter
            linearLayout3.setLayoutParams(layoutParam);
            linearLayout3.setBackgroundColor(getResources().getColor(R.color.black));

            // The landscape adapter gets the episodes, the current id and the autoplay flag. Its
            // clicks arrive in clickContent(ContentData, boolean).
            ILBA_landscapeAdaptor landAdapter = new ILBA_landscapeAdaptor(getActivity(), episodeData, false, contentData.getiD(), isAutoPlay);
            RecyclerView rv_listview = new RecyclerView(getActivity());
            RelativeLayout.LayoutParams rellParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rv_listview.setLayoutParams(rellParam);

            rv_listview.setAdapter(landAdapter);
            landAdapter.setClick(this);
            LinearLayoutManager linLayoutManager = new LinearLayoutManager(getActivity());
            linLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rv_listview.setLayoutManager(linLayoutManager);
            // Tapping the first invisible column toggles the second column.
            linearLayout1.setOnClickListener(v -> {
                if (linearLayout2.getVisibility() == View.VISIBLE) {
                    linearLayout2.setVisibility(View.GONE);
                } else {
                    linearLayout2.setVisibility(View.VISIBLE);
                }
            });


            linearLayout3.addView(rv_listview);
            lnr.addView(linearLayout3);
            mPlayerView.addView(lnr);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Created lazily with the shared GlobalModel. It returns null without an activity.
     */
    private ViewAllPresenter viewAllPresenter() {
        if (viewAllPresenter == null && getActivity() != null) {
            viewAllPresenter = new ViewAllPresenter(getActivity(), globalModel());
        }

        return viewAllPresenter;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // While the inline player is visible, rotating to landscape enters full screen and
        // rotating back leaves it. Otherwise the activity is held in portrait.
        if (mPlayerView.getVisibility() == View.VISIBLE) {

            mPlayerView.setFullscreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE, true);
            super.onConfigurationChanged(newConfig);
        } else {
            super.onConfigurationChanged(newConfig);
            if (getActivity() != null) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }


    }

    /**
     * Prepares casting: it builds the session listener, attaches it and a state listener to the
     * shared CastContext, and styles the cast button. It runs on every resume, so the listeners
     * are recreated each time.
     */
    private void setUpChromecast() {
        setupCastListener();

        mCastStateListener = new CastStateListener() {
            @Override
            public void onCastStateChanged(int newState) {
            }
        };

        // requireNonNull throws if the fragment has no context. onResume only calls this while
        // attached.
        mCastContext = CastContext.getSharedInstance(Objects.requireNonNull(getContext()));
        mCastSession = mCastContext.getSessionManager().getCurrentCastSession();
        mCastContext.getSessionManager().addSessionManagerListener(mSessionManagerListener, CastSession.class);
        Logging.error("CASTOPTIONS", mCastContext.getCastState() + "");
        mCastContext.addCastStateListener(mCastStateListener);

        CastButtonFactory.setUpMediaRouteButton(getActivity(), chromecastBtn);

        // The media-route theme is applied to read the button's remote indicator drawable, which
        // is then tinted white and set on the toolbar button.
        Context castContext = new ContextThemeWrapper(getActivity(), R.style.Theme_MediaRouter);
        TypedArray a = castContext.obtainStyledAttributes(null, R.styleable.MediaRouteButton, R.attr.mediaRouteButtonStyle, 0);
        // Remote indicator drawable of the media route button style
        Drawable drawable = a.getDrawable(2);
        a.recycle();

        DrawableCompat.setTint(drawable, getResources().getColor(R.color.white));

        chromecastBtn.setRemoteIndicatorDrawable(drawable);
        chromecastBtn.setDialogFactory(new ThemeableMediaRouteDialogFactory());

        // A new setup starts idle until the player reports a state.
        mPlaybackState = PlaybackState.IDLE;
    }

    /**
     * Maps Cast session events onto two helpers. Started and resumed sessions move playback to the
     * receiver, while ended or failed sessions bring it back to the local player.
     */
    private void setupCastListener() {
        mSessionManagerListener = new SessionManagerListener<CastSession>() {

            @Override
            public void onSessionEnded(CastSession session, int error) {
                onApplicationDisconnected();
            }

            @Override
            public void onSessionResumed(CastSession session, boolean wasSuspended) {
                onApplicationConnected(session);
                mCastContext.addCastStateListener(mCastStateListener);
                Logging.error(TAG, "onSessionResumed: ");
            }

            @Override
            public void onSessionResumeFailed(CastSession session, int error) {
                onApplicationDisconnected();
            }

            @Override
            public void onSessionStarted(CastSession session, String sessionId) {
                onApplicationConnected(session);
                mCastContext.addCastStateListener(mCastStateListener);
            }

            @Override
            public void onSessionStartFailed(CastSession session, int error) {
                onApplicationDisconnected();
            }

            // Marked connected as soon as the session starts, so loadPlayer hides the local player
            // even before the session finishes connecting.
            @Override
            public void onSessionStarting(CastSession session) {
                mCastContext.addCastStateListener(mCastStateListener);
                isChromecastConnected = true;
                Logging.error(TAG, "onSessionStarting: ");
            }

            @Override
            public void onSessionEnding(CastSession session) {
                Logging.error(TAG, "onSessionEnding: ");
            }

            // A resuming session immediately swaps the player for the preview image.
            @Override
            public void onSessionResuming(CastSession session, String sessionId) {
                Logging.error(TAG, "onSessionResuming: ");
                rlImagePreview.setVisibility(View.VISIBLE);

                mPlayerView.setVisibility(View.GONE);
                rl_jw_layout.setVisibility(View.GONE);

                isChromecastConnected = true;
            }

            @Override
            public void onSessionSuspended(CastSession session, int reason) {
                Logging.error(TAG, "onSessionSuspended: ");
            }

            // Hands the current video to the receiver. It pauses the local player, shows the
            // preview, loads the stream from the local position, switches to REMOTE and sends
            // play. A null session only records the null.
            private void onApplicationConnected(CastSession castSession) {
                mCastSession = castSession;
                if (mCastSession == null) {
                    return;
                }

                isChromecastConnected = true;

                if (mPlayerView != null) {
                    mPlayerView.pause();
                    rlImagePreview.setVisibility(View.VISIBLE);

                    mPlayerView.setVisibility(View.GONE);
                    rl_jw_layout.setVisibility(View.GONE);

                    // The local position is truncated to a whole number before being passed as the
                    // load position.
                    loadRemoteMedia((int) mPlayerView.getPosition(), true);
                    updatePlaybackLocation(PlaybackLocation.REMOTE);
                    mCastSession.getRemoteMediaClient().play();
                }
            }

            // Returns to local playback. The state becomes IDLE, the location LOCAL, and the
            // player becomes visible and resumes.
            private void onApplicationDisconnected() {
                mPlaybackState = PlaybackState.IDLE;
                mLocation = PlaybackLocation.LOCAL;
                isChromecastConnected = false;

                if (mPlayerView != null) {
                    rlImagePreview.setVisibility(View.GONE);

                    mPlayerView.setVisibility(View.VISIBLE);
                    rl_jw_layout.setVisibility(View.VISIBLE);

                    mPlayerView.onResume();
                }
            }
        };
    }

    /**
     * Records the location only. It does not start or stop any playback itself.
     */
    private void updatePlaybackLocation(PlaybackLocation location) {
        this.mLocation = location;
    }

    /**
     * Sends the current stream to the receiver. It needs a session, a media client and a non-empty
     * playerVideoUrl, and otherwise does nothing.
     */
    private void loadRemoteMedia(double position, boolean autoPlay) {
        if (mCastSession == null) {
            return;
        }

        final RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }

        if (playerVideoUrl != null && !playerVideoUrl.equals("")) {
            remoteMediaClient.registerCallback(mRemoteMediaClientListener);
            // The progress listener is asked for updates every 1 millisecond.
            remoteMediaClient.addProgressListener(mPregressLissner, 1);
            remoteMediaClient.load(buildMediaInfo(), autoPlay, (long) position);
        }

        // Reset so a FINISHED status counts only after a new PLAYING report for this load.
        mIdleReason = 0;

    }

    /**
     * Progress listener removed in onDestroyView. Its callback does nothing.
     */
    private RemoteMediaClient.ProgressListener mProgressListner = new RemoteMediaClient.ProgressListener() {
        @Override
        public void onProgressUpdated(long progressMs, long durationMs) {

        }
    };

    /**
     * Progress listener added in loadRemoteMedia. Its callback does nothing.
     */
    private RemoteMediaClient.ProgressListener mPregressLissner = new RemoteMediaClient.ProgressListener() {
        @Override
        public void onProgressUpdated(long progressMs, long durationMs) {

        }
    };

    /**
     * Watches receiver status to detect the end of a video. Only status updates change anything,
     * and the other callbacks just log.
     */
    private RemoteMediaClient.Callback mRemoteMediaClientListener = new RemoteMediaClient.Callback() {
        @Override
        public void onStatusUpdated() {

            Logging.debug(TAG, "onStatusUpdated: ");

            if (mCastSession == null) {
                return;
            }

            // Update for cast player status
            RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
            MediaStatus mediaStatus = remoteMediaClient.getMediaStatus();

            if (mediaStatus != null) {
                // PLAYING sets mIdleReason to 1. A later IDLE with reason FINISHED then stops the
                // receiver and opens nextDataSlug, clearing it so the next item is opened only
                // once.
                int playerState = mediaStatus.getPlayerState();
                if (playerState == MediaStatus.PLAYER_STATE_PLAYING) {
                    mIdleReason = 1;
                } else if (playerState == MediaStatus.PLAYER_STATE_IDLE) {
                    if (mediaStatus.getIdleReason() == MediaStatus.IDLE_REASON_FINISHED && mIdleReason == 1) {
                        mCastSession.getRemoteMediaClient().stop();
                        if (!nextDataSlug.equals("")) {
                            setPage(nextDataSlug);
                            nextDataSlug = "";
                        }
                    }
                }
            }
        }

        @Override
        public void onMetadataUpdated() {
            Logging.debug(TAG, "onMetadataUpdated: ");
        }

        @Override
        public void onQueueStatusUpdated() {
            Logging.debug(TAG, "onQueueStatusUpdated: ");
        }

        @Override
        public void onPreloadStatusUpdated() {
            Logging.debug(TAG, "onPreloadStatusUpdated: ");
        }

        @Override
        public void onSendingRemoteMediaRequest() {
            Logging.debug(TAG, "onSendingRemoteMediaRequest: ");
        }

        @Override
        public void onAdBreakStatusUpdated() {
            Logging.debug(TAG, "onAdBreakStatusUpdated: ");
        }
    };

    /**
     * Describes the stream for the Cast receiver: a movie entry with title and cover, and one text
     * track per subtitle.
     */
    private MediaInfo buildMediaInfo() {

        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);

        if (contentData != null) {
            movieMetadata.putString(MediaMetadata.KEY_TITLE, contentData.getTitle());
            Uri uri = Uri.parse(contentData.getCoverImage().getOriginal());
            movieMetadata.addImage(new WebImage(uri));
        }

        List<MediaTrack> mediaTrack = new ArrayList<>();

        if (videoSubtitles != null && videoSubtitles.size() > 0) {
            for (int i = 0; i < videoSubtitles.size(); i++) {
                // Track ids start at 1. Each subtitle's language label is both its name and its
                // content id, and every track is tagged en-US.
                MediaTrack englishSubtitle = new MediaTrack.Builder((i + 1), MediaTrack.TYPE_TEXT).setName(videoSubtitles.get(i).getLang()).setSubtype(MediaTrack.SUBTYPE_SUBTITLES).setContentId(videoSubtitles.get(i).getLang()).setLanguage("en-US").build();
                mediaTrack.add(englishSubtitle);
            }
        }

        // Throws NullPointerException if no stream URL is set. loadRemoteMedia calls this only
        // after checking that the URL is non-empty.
        String url = Objects.requireNonNull(playerVideoUrl);
        return new MediaInfo.Builder(url).setStreamType(MediaInfo.STREAM_TYPE_BUFFERED).setContentType("videos/m3u8").setMetadata(movieMetadata).setMediaTracks(mediaTrack).build();
    }

    /**
     * Click from the landscape episode list in full screen. It plays StatVariables.videoURL,
     * expected as "streamUrl###mediaId", straight into the full-screen player.
     */
    @Override
    public void clickContent(ContentData contentData1, boolean autoplay) {

        try {
            if (!StatVariables.videoURL.equals("")) {
                // Splitting "a###b" gives ["a", "b"]. A value without the separator has no index
                // 1, so the method throws and the catch below swallows it.
                String[] streamUrl = StatVariables.videoURL.split("###");
                ArrayList<Caption> tracks = new ArrayList<>();
                SkinConfig skinConfig = new SkinConfig.Builder().name("epic").build();
                PlaylistItem playlistItem = new PlaylistItem(streamUrl[0]);
                playlistItem.setTitle(contentData1.getTitle());
                playlistItem.setMediaId(streamUrl[1]);
                playlistItem.setImage(contentData1.getCoverImage().getOriginal());
                playlistItem.setCaptions(tracks);

                BranchUniversalObject object = new BranchUniversalObject().setCanonicalIdentifier(contentData1.getiD() + "").setTitle(contentData1.getTitle()).setContentDescription(contentData1.getShortDescription()).setContentImageUrl(contentData1.getCoverImage().getOriginal()).setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC).setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);

                BranchEventTracking branchEventTracking = new BranchEventTracking();
                branchEventTracking.trackContent(object, getActivity());
                // This player config uses "fill" stretching and a skin named "epic", unlike
                // loadPlayer.
                PlayerConfig playerConfig = new PlayerConfig.Builder().file(streamUrl[0]).autostart(true).preload(true).displayTitle(false).image(contentData1.getCoverImage().getOriginal()).stretching("fill").skinConfig(skinConfig).build();
                if (mPlayerView != null) {
                    mPlayerView.load(playlistItem);
                    // The item is loaded and full screen entered before setup is called with the
                    // new config.
                    mPlayerView.setFullscreen(true, false);
                    mPlayerView.setup(playerConfig);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every pending callback from refreshHandler, but only once onPlay has created the
     * runnable.
     */
    public void destroyHandler() {
        try {
            if (refreshHandler != null && runnable != null) {
                refreshHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback object given to JwPlayerManager. It updates this fragment for completion, errors,
     * full screen, control-bar visibility, pause, play, time and ads.
     */
    public class SharedJWPlayer {

        /**
         * When false, entering full screen builds the episode overlay. Leaving full screen and
         * control-bar changes set it back to true.
         */
        private boolean hideRecyclerview = true;

        /**
         * Replays the current videoType from the given position by requesting a fresh play URL.
         */
        public void resumeAfterError(double position) {
            userDuration = position;
            playURL(videoType);
        }

        /**
         * Moves to the next item when a video ends. An episode's promo ending does nothing.
         * Otherwise nextDataSlug is opened if set, or else the local player or the receiver is
         * stopped.
         */
        public void onComplete() {
            if (mPlayerView != null) {
                if (contentData != null && contentData.getContentType().equals("EPISODE") && videoType.equals("PROMO")) {
                    return;
                }
                destroyHandler();
                ll_next_video.setVisibility(View.GONE);
                mPlaybackState = PlaybackState.IDLE;
                // Both locations open the next slug the same way. Only the fallback differs: stop
                // the local player, or stop the receiver when a media client exists.
                switch (mLocation) {
                    case LOCAL:
                        if (!nextDataSlug.equals("")) {
                            setPage(nextDataSlug);
                            nextDataSlug = "";
                        } else {
                            mPlayerView.stop();

                        }
                        break;
                    case REMOTE:
                        if (!nextDataSlug.equals("")) {
                            setPage(nextDataSlug);
                            nextDataSlug = "";
                        } else {

                            if (mCastSession != null && mCastSession.getRemoteMediaClient() != null) {
                                mCastSession.getRemoteMediaClient().stop();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        /**
         * Entering full screen builds a skip-intro button in a full-size overlay added to the
         * player. The overlay starts hidden until onTime shows it. Leaving full screen hides the
         * episode list and this overlay.
         */
        public void setFullScreen(FullscreenEvent fullscreenEvent) {

            if (getActivity() == null) {
                return;
            }

            if (fullscreenEvent.getFullscreen()) {
                // Converts 40 dp to pixels for the button height.
                int px50 = (int) (40 * getActivity().getResources().getDisplayMetrics().density);

                relativeLayout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams relativeLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                RelativeLayout.LayoutParams buttonParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, px50);

                isFullScreen = true;
                Button button = new Button(getActivity());

                if (getActivity() == null) {
                    return;
                }

                if (!hideRecyclerview) {
                    callfullscreenList();
                }

                buttonParam.addRule(RelativeLayout.ALIGN_PARENT_END);
                buttonParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // The button sits at the bottom end, 60 pixels from the side and 55 dp above the
                // bottom, clear of the control bar.
                buttonParam.setMargins(0, 0, 60, (int) (55 * getActivity().getResources().getDisplayMetrics().density));
                button.setLayoutParams(buttonParam);
                button.setText(R.string.skip_intro_caps);
                button.setTextSize(13);
                button.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.skipintro_bg));
                relativeLayout.setLayoutParams(relativeLayoutParam);
                relativeLayout.addView(button);
                mPlayerView.addView(relativeLayout);
                relativeLayout.setVisibility(View.GONE);
                // Seeks past the opening credits and hides the overlay.
                button.setOnClickListener(v -> {
                    mPlayerView.seek(intro_end);
                    if (relativeLayout != null) {
                        relativeLayout.setVisibility(View.GONE);
                    }
                });

            } else {
                // findViewById on the native controls hides their recycler container when full
                // screen ends.
                isFullScreen = false;

                (jwPlayerNativeControls.findViewById(R.id.llRecyclerData)).setVisibility(View.GONE);
                if (lnr != null) {
                    lnr.setVisibility(View.GONE);
                    hideRecyclerview = true;
                }
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(View.GONE);
                }

            }

        }

        /**
         * In full screen the episode overlay follows the control bar, visible when the bar shows
         * and hidden when it hides. Outside full screen it stays hidden.
         */
        public void onControlBarVisibilityChanged(ControlBarVisibilityEvent controlBarVisibility) {
            if (isFullScreen) {
                if (controlBarVisibility.isVisible()) {
                    if (lnr != null) {
                        lnr.setVisibility(View.VISIBLE);
                        hideRecyclerview = true;
                    }
                } else {
                    if (lnr != null) {
                        lnr.setVisibility(View.GONE);
                        hideRecyclerview = true;
                    }
                }
            } else {
                if (lnr != null) {
                    lnr.setVisibility(View.GONE);
                    hideRecyclerview = true;
                }
            }

        }

        /**
         * Records the paused state and position and hides the skip button. When casting, the
         * receiver is paused too.
         */
        public void onPause() {
            mPlaybackState = PlaybackState.PAUSED;
            current_position = mPlayerView.getPosition();
            btn_skip.setVisibility(View.GONE);
            if (mLocation == PlaybackLocation.REMOTE) {
                mPlaybackState = PlaybackState.PAUSED;
                if (mCastSession != null && mCastSession.getRemoteMediaClient() != null) {
                    mCastSession.getRemoteMediaClient().pause();
                }
            }
        }

        /**
         * Seeks once to the pending resume position and then clears it. For full videos with a
         * next image, it also starts the once-a-second check that shows the next-up countdown.
         */
        public void onPlay() {
            mPlaybackState = PlaybackState.PLAYING;
            btn_skip.setVisibility(View.GONE);
            if (userDuration != 0) {
                mPlayerView.seek(userDuration);
                userDuration = 0;
            }

            // When casting, the receiver is moved to the last recorded position and the stream is
            // reloaded there.
            if (mLocation == PlaybackLocation.REMOTE) {
                mPlaybackState = PlaybackState.PLAYING;
                if (userDuration == 0 && mCastSession != null) {
                    mCastSession.getRemoteMediaClient().seek((long) current_position);
                    loadRemoteMedia((int) mPlayerView.getPosition(), true);
                }
            }
            current_position = mPlayerView.getPosition();

            if (videoType.equals("VIDEO")) {
                if (nextImageSlug != null && !nextImageSlug.equals("")) {

                    RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.placeholder_watch).error(R.mipmap.placeholder_watch);
                    Glide.with(getActivity()).load(nextImageSlug).transition(DrawableTransitionOptions.withCrossFade()).apply(requestOptions).into(ivNextImgBanner);

                    // The runnable posts itself again before checking, so it keeps running every
                    // second until destroyHandler removes it.
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            refreshHandler.postDelayed(this, 1000);
                            // Remaining time is duration minus position, each truncated to whole
                            // seconds. A duration of 600.4 and a position of 590.2 give 600 - 590
                            // = 10.
                            long lastMins = (long) Double.parseDouble(String.valueOf(mPlayerView.getDuration())) - (long) Double.parseDouble(String.valueOf(mPlayerView.getPosition()));

                            // Needs exactly 10 seconds left, so a seek that jumps over that second
                            // skips the banner. When it fires, polling stops and a 10-second
                            // countdown fills the timer text.
                            if (lastMins == 10) {
                                destroyHandler();
                                ll_next_video.setVisibility(View.VISIBLE);

                                new CountDownTimer(lastMins * 1000, 1000) {
                                    public void onTick(long millisUntilFinished) {
                                        tvTimer.setText("" + (millisUntilFinished / 1000));
                                    }

                                    public void onFinish() {
                                        ll_next_video.setVisibility(View.GONE);
                                    }

                                }.start();
                            }
                        }
                    };
                    refreshHandler.postDelayed(runnable, 1000);
                }
            }
        }

        /**
         * Shows the skip-intro control once the position passes intro_start and hides it after
         * intro_end. Full screen uses the overlay and inline playback uses btn_skip. With both
         * bounds at 0, both checks pass on the same update and the control ends up hidden.
         */
        public void onTime(TimeEvent timeEvent) {
            if (isFullScreen) {

                if (timeEvent.getPosition() > intro_start) {
                    if (relativeLayout != null) {
                        relativeLayout.setVisibility(View.VISIBLE);
                    }
                }

                if (timeEvent.getPosition() > intro_end) {
                    if (relativeLayout != null) {
                        relativeLayout.setVisibility(View.GONE);
                    }
                }

            } else {
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(View.GONE);
                }
                if (timeEvent.getPosition() > intro_start) {
                    btn_skip.setVisibility(View.VISIBLE);
                }
                if (timeEvent.getPosition() > intro_end) {
                    btn_skip.setVisibility(View.GONE);
                }
            }

        }

        /**
         * Ads stop the next-up polling, so the remaining-time check does not run against the ad's
         * duration.
         */
        public void onAdsPlay(boolean adsPlay) {
            destroyHandler();
        }

        public void onAdsComplete(boolean adsComplete) {
            destroyHandler();
        }
    }

}
