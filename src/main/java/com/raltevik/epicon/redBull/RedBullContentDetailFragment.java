/*
 * Shows one content item's detail page and plays its video in an embedded JW Player view. init
 * copies the fragment arguments into header text and images, then asks ContentDetailPresenter for
 * the content detail. The presenter is built with the same GlobalModel whose LiveData this
 * fragment observes. Its content-detail observer classifies the item as show, season, episode or
 * other, picks the play type and the next item, and calls addView to request a play URL and
 * related rows. The play-URL observer then feeds loadPlayer, and when playback completes
 * SharedJWPlayer.onComplete can open the next item through setPage, which starts the same cycle
 * again.
 */
package com.raltevik.epicon.redBull;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.raltevik.epicon.R;
import com.raltevik.epicon.adapter.ILBA_ColumnAny;
import com.raltevik.epicon.adapter.ILBA_RowAny;
import com.raltevik.epicon.adapter.ILBA_landscapeAdaptor;
import com.raltevik.epicon.base.BaseFragment;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.ScreenNames;
import com.raltevik.epicon.contentdetail.ContentDetailPresenter;
import com.raltevik.epicon.contentdetail.FragContentDetail;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.getset.ContentID;
import com.raltevik.epicon.getset.GetSetHomeList;
import com.raltevik.epicon.getset.Subtitle;
import com.raltevik.epicon.jwplayer.JWPlayerNativeControls;
import com.raltevik.epicon.jwplayer.JwPlayerManager;
import com.raltevik.epicon.main.MainActivity;
import com.raltevik.epicon.recosense.RecosensePresenter;
import com.raltevik.epicon.utils.BranchEventTracking;
import com.raltevik.epicon.utils.Logging;
import com.raltevik.epicon.utils.SharedPref;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.viewmodel.GlobalModel;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastStateListener;
import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.configuration.LogoConfig;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.events.FullscreenEvent;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.media.captions.Caption;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import io.branch.indexing.BranchUniversalObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Lifecycle callbacks, view clicks, row-adapter clicks and the player's fullscreen callback all
 * meet here. Most state sits in fields shared between the observers and the player methods, so the
 * order in which observers set them matters.
 */
public class RedBullContentDetailFragment extends BaseFragment implements View.OnClickListener, ILBA_RowAny.OnItemClickI, ILBA_landscapeAdaptor.MainItemClickKListener,
        VideoPlayerEvents.OnFullscreenListener {

    private ImageView ivContentHeader, ivContent, ivDownload, ivBack, ivPremiumCD, ivPlay, ivMyList, ivNextImgBanner, ivadimage, iv_playThumbnail, ivThumbnail;
    private TextView tvQuality, tvShare, tvContentTitle, tvGenre, tvDuration, tvAge, tvAudioLanguage, tvDescription, tvSeeMore, tvViewAll, tvMoreRBStories;
    private RelativeLayout rlImagePreview, rlLockscreen;
    private JWPlayerView mPlayerView;
    private JWPlayerNativeControls jwPlayerNativeControls;
    private JwPlayerManager jwPlayerManager;
    private GlobalModel globalModel;
    private ContentDetailPresenter contentDetailPresenter;
    private ContentData contentData;
    /**
     * Play type sent to getPlayUrl: "PROMO" for shows or seasons that have a promo, "VIDEO"
     * otherwise. onComplete also reads it to stop auto-advance after an episode's promo.
     */
    private String videoType = "PROMO";
    /**
     * nextDataSlug holds the url of the content to open when local playback completes, and an
     * empty string means none. onComplete calls equals on it, so it must stay non-null.
     */
    private String mediaId, contentType, videoUrl, nextDataSlug = "", nextImageSlug = "";
    private RecyclerView rvContent, rvWatch;
    private RecosensePresenter recosensePresenter;
    private String bgImage = "", contentId, playerVideoUrl, duration = "", promoUrl = "";
    String url = "", desc = "", title = "";
    WifiManager wifiManager;
    private SharedPref sharedPref;
    private int duration_min;
    private MediaRouteButton chromecastBtn;
    private CastContext mCastContext;
    private CastStateListener mCastStateListener;
    /**
     * Decides what onComplete does: LOCAL advances to the next item or stops, while REMOTE only
     * clears the next slug.
     */
    private FragContentDetail.PlaybackLocation mLocation = FragContentDetail.PlaybackLocation.LOCAL;
    private boolean isChromecastConnected = false;
    boolean showInterstitial = true;
    /**
     * While false, entering fullscreen adds the side episode list. Leaving fullscreen sets it back
     * to true once that list exists.
     */
    private boolean hideRecyclerview = true;


    private List<Subtitle> videoSubtitles;
    private ShimmerFrameLayout shimmerFrameLayout;
    private ProgressBar prDownload, jwProgress;
    private LinearLayout adViewF;
    private AdView adViewG;
    private RelativeLayout relativeLayout;
    private Runnable runnable;
    private String contentLanguage = "", displayTitle, srcItem = "";
    private Button btnPlay;
    private List<ContentID> contentIDList = new ArrayList<>();
    /**
     * isPortrait is a one-shot request from the play button that loadPlayer consumes to enter
     * fullscreen. isPromo is set by the play-URL observer and makes loadPlayer start muted
     * playback without controls.
     */
    private boolean isAdded = false, isAutoPlay = false, isPortrait = false, isPromo = false;
    /**
     * userDuration starts from the arguments and is overwritten by resumeAfterError. intro_end is
     * the seek target of the skip-intro button.
     */
    private double userDuration = 0, intro_start, intro_end, current_position;
    private List<ContentData> episodeData;
    private boolean isFullScreen = false;
    private long mLastClickTime = 0;
    private LinearLayout lnr;
    /**
     * Bound to the looper of the thread that constructs the fragment. destroyHandler clears
     * everything queued on it.
     */
    private Handler refreshHandler = new Handler();

    private final String TAG = "RBContentDetail";

    public RedBullContentDetailFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // FLAG_SECURE is added to the activity window before the layout is inflated. It keeps that
        // window out of screenshots and off non-secure displays.
        if (getActivity() != null)
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        return inflater.inflate(R.layout.activity_redbull_content_details, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            if (getActivity() != null) {
                // Removing FLAG_LAYOUT_NO_LIMITS keeps the window inside the system bars. A
                // failure here, including a host that is not MainActivity, is only printed, so
                // init still runs.
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                ((MainActivity) getActivity()).enableSpotlightViews(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
    }

    /**
     * The content request goes out before the observers are registered. The reply therefore relies
     * on LiveData delivering its latest value to an observer that registers late.
     */
    private void init() {
        if (getActivity() == null)
            return;

        if (getArguments() != null) {
            url = getArguments().getString("url");
            displayTitle = getArguments().getString("displayTitle");
            userDuration = getArguments().getDouble("userDuration", 0);
            // The analytics screen view is labelled with srcItem when the caller passed one,
            // otherwise with the display title, which may still be null at this point.
            if (getArguments().containsKey("srcItem")) {
                CleverTapManager.getInstance().pushScreenView(ScreenNames.ContentDetail, getArguments().getString("srcItem"));
            } else {
                CleverTapManager.getInstance().pushScreenView(ScreenNames.ContentDetail, displayTitle);
            }

            // Missing or empty titles fall back to the watch string before being title-cased.
            // tvToolTitle belongs to the activity layout, not to this fragment's view.
            if (displayTitle == null || displayTitle.equals("")) {
                displayTitle = getString(R.string.watch);
            }
            TextView tvToolTitle = getActivity().findViewById(R.id.tvToolTitle);
            tvToolTitle.setText(StatMethods.toTitleCase(displayTitle));
        }

        bindViews();

        // The application context is used for the Wi-Fi service so the manager does not hold a
        // reference to the activity.
        wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        sharedPref = new SharedPref();

        // contentData is kept on the fragment instance, so a view recreated on the same instance
        // skips this request.
        if (contentData == null) {
            contentDetailPresenter().getContentDetail(url);
        }

        viewModelObservers();
    }

    /**
     * Looks every view up through the activity, so each id must resolve to this fragment's view in
     * the activity hierarchy. It also builds the player manager and native controls, and copies
     * the arguments into fields before any click listener is attached.
     */
    private void bindViews() {

        if (getActivity() == null)
            return;


        ivContentHeader = getActivity().findViewById(R.id.ivContentHeader);
        ivContent = getActivity().findViewById(R.id.ivContent);
        ivBack = getActivity().findViewById(R.id.ivBack);
        ivPlay = getActivity().findViewById(R.id.ivPlay);
        tvQuality = getActivity().findViewById(R.id.tvQuality);
        tvShare = getActivity().findViewById(R.id.tvShare);
        tvContentTitle = getActivity().findViewById(R.id.tvContentTitle);
        tvGenre = getActivity().findViewById(R.id.tvGenre);
        tvDuration = getActivity().findViewById(R.id.tvDuration);
        tvAge = getActivity().findViewById(R.id.tvAge);
        tvAudioLanguage = getActivity().findViewById(R.id.tvAudioLanguage);
        tvDescription = getActivity().findViewById(R.id.tvDescription);
        tvSeeMore = getActivity().findViewById(R.id.tvSeeMore);
        tvMoreRBStories = getActivity().findViewById(R.id.tvMoreRedbullStories);
        tvViewAll = getActivity().findViewById(R.id.tvViewAllCD);
        tvSeeMore = getActivity().findViewById(R.id.tvSeeMore);

        // These local drawables show first. The Glide loads below replace them, first with the
        // placeholder and then with the loaded image.
        ivContentHeader.setImageResource(R.drawable.rb_content_banner);
        ivContent.setImageResource(R.drawable.content_detail);

        mPlayerView = getActivity().findViewById(R.id.jwplayer);
        rvContent = getActivity().findViewById(R.id.rvContent);
        rvWatch = getActivity().findViewById(R.id.rvMovies);

        rlImagePreview = getActivity().findViewById(R.id.rlImagePreview);
        rlLockscreen = getActivity().findViewById(R.id.rlLockscreen);
        iv_playThumbnail = getActivity().findViewById(R.id.iv_playThumbnail);
        jwProgress = getActivity().findViewById(R.id.jwProgress);

        // The manager receives a SharedJWPlayer inner instance, whose methods write back into this
        // fragment's fields and page.
        jwPlayerManager = new JwPlayerManager(getActivity(), mPlayerView, new SharedJWPlayer());


        jwPlayerNativeControls = new JWPlayerNativeControls(getActivity());
        jwPlayerNativeControls.setJWView(mPlayerView, false);


        RequestOptions requestOptions = new RequestOptions();
        // One placeholder covers both loading and failure for the header and background images.
        requestOptions.placeholder(R.mipmap.placeholder_watch).error(R.mipmap.placeholder_watch);

        if (getArguments() != null) {

            bgImage = getArguments().getString("bgImage");
            String headerImage = getArguments().getString("headerImage");

            title = getArguments().getString("title");
            url = getArguments().getString("url");
            desc = getArguments().getString("desc");

            contentType = getArguments().getString("contentType");
            contentId = getArguments().getString("contentId");
            String catalog = getArguments().getString("catalog");
            duration = getArguments().getString("duration");

            videoUrl = getArguments().getString("videoUrl");
            mediaId = getArguments().getString("mediaId");
            promoUrl = getArguments().getString("promoUrl");

            String languageString = getResources().getString(R.string.content_language) + ": ";
            contentLanguage = getArguments().getString("language");
            // The default is applied before the span offsets are computed, so the end offset never
            // depends on a null length.
            if (contentLanguage == null)
                contentLanguage = "Hindi";
            tvAudioLanguage.setText(languageString + contentLanguage, TextView.BufferType.SPANNABLE);
            // The cast works only because the text was set with BufferType.SPANNABLE.
            Spannable s = (Spannable) tvAudioLanguage.getText();
            // Only the language name is coloured white. For a prefix of 18 characters and "Hindi",
            // the span runs from 18 to 23, exclusive at both ends.
            int start = languageString.length();
            int end = start + contentLanguage.length();
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.white)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvContentTitle.setText(title);
            Glide.with(this).load(headerImage).transition(DrawableTransitionOptions.withCrossFade()).apply(requestOptions).into(ivContentHeader);
            Glide.with(this).load(bgImage).transition(DrawableTransitionOptions.withCrossFade()).apply(requestOptions).into(ivContent);
            tvDescription.setText(desc);
            tvGenre.setText(catalog);

            Log.d("REDBULL", "videoType: " + videoUrl);
            setDuration();

            // The spinner is hidden on every reply, but playback starts only while the view is
            // RESUMED. A reply that lands while paused or after leaving is therefore dropped. A
            // promo URL wins over the video URL and sets isPromo for loadPlayer.
            globalModel().getUrl().observe(getViewLifecycleOwner(), playUrl -> {
                Logging.error("JW_TRACKING", "PlayUrl Response --> " + Calendar.getInstance().getTimeInMillis());
                jwProgress.setVisibility(View.GONE);
                if (getViewLifecycleOwner().getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    mediaId = playUrl.getMediaId();
                    if (playUrl.getUrl().getPromoUrl() != null) {
                        isPromo = true;
                        videoUrl = playUrl.getUrl().getPromoUrl();
                        loadPlayer(playUrl.getUrl().getPromoUrl(), playUrl.getSubtitles(), playUrl.getMediaId());
                    } else {
                        isPromo = false;
                        videoUrl = playUrl.getUrl().getVideoUrl();
                        loadPlayer(playUrl.getUrl().getVideoUrl(), playUrl.getSubtitles(), playUrl.getMediaId());
                    }
                }
            });

            Log.d("REDBULL", "Media Id: "+mediaId);

        }


        // All six views share onClick, which switches on the view id.
        ivPlay.setOnClickListener(this);
        tvSeeMore.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        iv_playThumbnail.setOnClickListener(this);
        tvViewAll.setOnClickListener(this);


    }

    /**
     * duration is a seconds string that may carry a fraction. It is parsed as a double and
     * truncated, so "125.7" becomes 125 and shows as 2 minutes, while "45" shows as 45 seconds.
     * Null or empty counts as zero and hides the view.
     */
    private void setDuration() {

        long video_duration = duration != null && !duration.equals("") ? (long) Double.parseDouble(duration) : 0;
        if (video_duration == 0) {
            tvDuration.setText("");
            tvDuration.setVisibility(View.GONE);
        }
        if (video_duration < 60) {
            tvDuration.setText(" \u2022 " + video_duration + " seconds");
        } else {
            Long val = video_duration / 60;
            // The long division has already dropped the remainder, so 119 seconds shows 1 minute.
            // Math.round then takes the unboxed value through its float overload and returns an
            // int.
            duration_min = Math.round(val);
            tvDuration.setText(" \u2022 " + duration_min + " minutes");

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                getActivity().getSupportFragmentManager().popBackStackImmediate();
                break;
            case R.id.ivPlay:
                // Flags the next loadPlayer call to open fullscreen. With URL and media id already
                // known the player loads at once without captions. Otherwise the play URL is
                // fetched, and loadPlayer runs from the play-URL observer, which then consumes the
                // flag.
                isPortrait = true;
                if (videoUrl != null && mediaId != null) {
                    loadPlayer(videoUrl, null, mediaId);
                } else {
                    playURL(videoType);
                }
                break;
            case R.id.tvSeeMore:
                // The description may contain HTML entities, so it is unescaped before display.
                StatMethods.showMore(getActivity(), StringEscapeUtils.unescapeHtml4(desc));
                break;
            case R.id.tvShare:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_SUBJECT, "EPIC ON");
                intent.putExtra(Intent.EXTRA_TEXT, "Check out The Longest Wave on EPIC ON: " + getString(R.string.web_url) + "THE LONGEST WAVE offers a rare glimpse into what motivates an athlete who has everything to lose to push his body and mind to the limit.");
                startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_link)));
                break;

        }
    }

    /**
     * Switches the page to another content url. It hides the overlays, leaves fullscreen, forces
     * portrait, hides and stops the player, and drops the old URL and subtitles. Only then does it
     * request the new detail, whose reply drives the observers again.
     */
    private void setPage(String url) {
        this.url = url;

        rlLockscreen.setVisibility(View.GONE);

        rlImagePreview.setVisibility(View.GONE);
        if (mPlayerView != null) {
            mPlayerView.setFullscreen(false, true);
            if (getActivity() != null)
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mPlayerView.setVisibility(View.GONE);
        }
        if (ivDownload != null)
            ivDownload.setImageResource(R.drawable.download_white);
        releasePlayer();
        playerVideoUrl = "";
        videoSubtitles = null;
        contentDetailPresenter().getContentDetail(url);
    }

    /**
     * Shows the spinner that the play-URL observer hides. contentId must parse as an int or this
     * throws NumberFormatException. The presenter field is read directly, not through
     * contentDetailPresenter(), so it must already exist; init creates it when no content is
     * loaded yet.
     */
    private void playURL(String type) {
        jwProgress.setVisibility(View.VISIBLE);
        contentDetailPresenter.getPlayUrl(type, Integer.parseInt(contentId), false);
    }


    /**
     * Builds a one-item playlist and sets up the player. When contentData is already loaded, its
     * cover image becomes the player's poster.
     */
    private void loadPlayer(String url, List<Subtitle> subtitleList, String mediaID) {

        // The lock screen is hidden and the player shown before loading, so both callers reveal
        // the player at once.
        rlLockscreen.setVisibility(View.GONE);
        mPlayerView.setVisibility(View.VISIBLE);

        List<PlaylistItem> playlist = new ArrayList<>();
        List<Caption> captionList = new ArrayList<>();
        // The single item carries the page title and the given media id, and its caption list is
        // empty.
        PlaylistItem pi = new PlaylistItem(url);
        pi.setTitle(title);
        pi.setMediaId(mediaID);
        pi.setCaptions(captionList);

        // Each load also records a Branch content view, built from the content id, display title,
        // description and background image, with public indexing.
        BranchUniversalObject buo = new BranchUniversalObject().
                setCanonicalIdentifier("" + contentId).setTitle(displayTitle).setContentDescription(desc).setContentImageUrl(bgImage).
                setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC).
                setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);

        BranchEventTracking branchEventTracking = new BranchEventTracking();
        branchEventTracking.trackContent(buo, getActivity());

        playlist.add(pi);
        final PlayerConfig.Builder pBuilder = new PlayerConfig.Builder();
        final LogoConfig.Builder logoConfig = new LogoConfig.Builder();

        // The watermark logo is written to the cache dir so the player can load it from a file path
        Bitmap icon =
                BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.epicon_logo);
        File f;
        try {
            // The PNG goes to the external cache dir under a fixed name, so each load overwrites
            // the same file. It is made world-readable before its path reaches the logo config. If
            // any step throws, the logo config keeps its defaults and setup still proceeds.
            f = new File(getActivity().getExternalCacheDir(), "watermark.png");
            FileOutputStream outStream = new FileOutputStream(f);
            icon.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.flush();
            outStream.close();
            f.setReadable(true, false);
            logoConfig.file(f.getPath());
            logoConfig.margin(10);
            logoConfig.position("top-right");

        } catch (Exception e) {
            e.printStackTrace();
        }

        pBuilder.file(url);
        pBuilder.autostart(true);
        pBuilder.playlist(playlist);
        pBuilder.displayTitle(false);
        // The poster is the loaded content's original cover image. Before the detail arrives, no
        // poster is set.
        if (contentData != null)
            pBuilder.image(contentData.getCoverImage().getOriginal());
        pBuilder.stretching("exactfit");
        pBuilder.logoConfig(logoConfig.build());
        mPlayerView.addOnFullscreenListener(this);

        if (mPlayerView != null) {
            // The item is loaded and muted first. A promo then starts at once with controls off
            // and the preview and header hidden; INVISIBLE keeps the header's space in the layout.
            mPlayerView.load(pi);
            mPlayerView.setMute();

            if (isPromo) {
                rlImagePreview.setVisibility(View.GONE);
                ivContentHeader.setVisibility(View.INVISIBLE);
                iv_playThumbnail.setVisibility(View.GONE);
                mPlayerView.onStart();
                mPlayerView.play();
                mPlayerView.setControls(false);
            }
            // isPortrait is reset after use, so later loads, such as auto-advance through setPage,
            // stay inline.
            if (isPortrait) {
                mPlayerView.setFullscreen(true, false);
                isPortrait = false;
            }

            // Setup with the full config runs last, after load, mute and any promo play.
            mPlayerView.setup(pBuilder.build());
        }

    }

    /**
     * Entering fullscreen builds a hidden overlay with a skip-intro button over the player, and
     * leaving hides the side list and the overlay. Sizes scale with display density: at density
     * 2.0 the button is 80 px high with a 110 px bottom margin, while the end margin of 60 is raw
     * pixels.
     */
    public void setFullScreen(FullscreenEvent fullscreenEvent) {
        if (getActivity() == null)
            return;

        if (fullscreenEvent.getFullscreen()) {
            int fortyDpHeight = (int) (40 * getActivity().getResources().getDisplayMetrics().density);
            relativeLayout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams relativeParam = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            RelativeLayout.LayoutParams buttonParam = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, fortyDpHeight);
            isFullScreen = true;
            Button skipIntro = new Button(getActivity());

            if (getActivity() == null)
                return;

            // The side episode list is added only while hideRecyclerview is false.
            if (!hideRecyclerview)
                callfullscreenList();

            // Skip-intro button sits in the bottom end corner of the player
            buttonParam.addRule(RelativeLayout.ALIGN_PARENT_END);
            buttonParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            buttonParam.setMargins(0, 0, 60, (int) (55 * getActivity().getResources().getDisplayMetrics().density));
            skipIntro.setLayoutParams(buttonParam);
            skipIntro.setText(R.string.skip_intro_caps);
            skipIntro.setTextSize(13);
            skipIntro.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.skipintro_bg));

            relativeLayout.setLayoutParams(relativeParam);
            relativeLayout.addView(skipIntro);
            mPlayerView.addView(relativeLayout);
            // The overlay is added hidden. Its button seeks to intro_end and hides it again.
            relativeLayout.setVisibility(View.GONE);

            skipIntro.setOnClickListener(view -> {
                mPlayerView.seek(intro_end);
                if (relativeLayout != null)
                    relativeLayout.setVisibility(View.GONE);
            });
        } else {
            isFullScreen = false;
            // llRecyclerData belongs to the native controls layout. lnr and the flag are reset
            // only if the side list was built.
            jwPlayerNativeControls.findViewById(R.id.llRecyclerData).setVisibility(View.GONE);
            if (lnr != null) {
                lnr.setVisibility(View.GONE);
                hideRecyclerview = true;
            }
            if (relativeLayout != null)
                relativeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Handed to JwPlayerManager in bindViews. Its methods update this fragment's fields and can
     * switch the page.
     */
    @SuppressWarnings("unused")
    public class SharedJWPlayer {

        public void resumeAfterError(double position) {
            // Stores the reported position in userDuration, replacing the value read from the
            // arguments.
            userDuration = position;
        }

        public void onComplete() {

            if (mPlayerView != null) {
                // An episode's promo ends without handler cleanup or auto-advance.
                if (contentData != null && contentData.getContentType().equals("EPISODE") && videoType.equals("PROMO")) {
                    return;
                }
                // Pending handler callbacks are cleared before the next item opens or the player
                // stops.
                destroyHandler();

                switch (mLocation) {

                    case LOCAL:
                        // Locally, a non-empty next slug opens that item through setPage and is
                        // then cleared, so it is used once. With no next item the player just
                        // stops.
                        if (!nextDataSlug.equals("")) {
                            setPage(nextDataSlug);
                            nextDataSlug = "";
                        } else {
                            mPlayerView.stop();
                        }
                        break;

                    case REMOTE:
                        if (!nextDataSlug.equals("")) {
                            // On a remote device only the slug is cleared, and the page stays as
                            // it is.
                            nextDataSlug = "";
                        }
                        break;
                }
            }

        }

    }


    /**
     * The mLocation field is typed with FragContentDetail.PlaybackLocation, not with this enum.
     */
    public enum PlaybackLocation {
        LOCAL,
        REMOTE
    }
    @Override
    public boolean onBackPressed() {
        // A fullscreen player consumes the back press by leaving fullscreen and stopping playback,
        // and returns true. Otherwise the back stack is popped and false is returned; without an
        // activity the base class handles it.
        if (mPlayerView != null && mPlayerView.getFullscreen()) {
            mPlayerView.setFullscreen(false, false);
            releasePlayer();
            return true;
        } else {
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager().popBackStack();
            } else {
                super.onBackPressed();
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Turns the spotlight views off again, mirroring onActivityCreated, and stops playback as
        // the view goes away.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).enableSpotlightViews(false);
        }
        releasePlayer();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // With the player visible, rotation drives fullscreen: landscape enters it and portrait
        // leaves it. With the player hidden, the activity is held in portrait.
        if (mPlayerView.getVisibility() == View.VISIBLE) {
            mPlayerView.setFullscreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE, true);
            super.onConfigurationChanged(newConfig);
        } else {
            super.onConfigurationChanged(newConfig);
            if (getActivity() != null)
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Created lazily on first use, and stays null while no activity is attached. It is built with
     * globalModel(), the same model this fragment observes.
     */
    private ContentDetailPresenter contentDetailPresenter() {

        if (contentDetailPresenter == null) {
            if (getActivity() != null)
                contentDetailPresenter = new ContentDetailPresenter(getActivity(), globalModel());
        }
        return contentDetailPresenter;
    }

    private GlobalModel globalModel() {
        if (globalModel == null) {
            // Scoped to this fragment, so the model lives as long as the fragment instance, not
            // the activity.
            globalModel = ViewModelProviders.of(this).get(GlobalModel.class);
        }
        return globalModel;
    }

    /**
     * Both observers are tied to the view lifecycle. They stop when the view is destroyed, and
     * init registers them again for a new view.
     */
    private void viewModelObservers() {

        globalModel().getHomeListArray().observe(getViewLifecycleOwner(), homePojos -> {
            // Home list results fill rvWatch with a column adapter. addView can later replace that
            // adapter with the episode row.
            ILBA_ColumnAny iLBA_columnAny = new ILBA_ColumnAny(getActivity(), homePojos);
            rvWatch.setAdapter(iLBA_columnAny);
            iLBA_columnAny.setOnClick(this, getString(R.string.watch_type));
            rvWatch.setHasFixedSize(true);
            rvWatch.setNestedScrollingEnabled(false);
            rvWatch.setVisibility(View.VISIBLE);
        });

        globalModel().getContentDetail().observe(getViewLifecycleOwner(), contentDetailPojo -> {

            contentData = contentDetailPojo.getContents();
            // Shows match SHOW exactly, while seasons match Season in any case. A show or season
            // with a promo plays the promo and queues its first episode to follow. Otherwise the
            // first episode's own detail is loaded in place of the show.
            if (contentData != null && (contentData.getContentType().equals("SHOW") || contentData.getContentType().equalsIgnoreCase("Season"))) {
                if (contentData != null && (contentData.getContentType().equals("SHOW") || contentData.getContentType().equalsIgnoreCase("Season"))) {
                    if (contentData.getPromoUrl() != null && !contentData.getPromoUrl().equals("")) {
                        videoType = "PROMO";
                        nextDataSlug = "";
                        if (contentData.getEpisodes() != null && contentData.getEpisodes().size() != 0 && contentData.getEpisodes().size() > 0) {
                            nextDataSlug = contentData.getEpisodes().get(0).getUrl();
                        }
                        addView();
                    } else {
                        // Replaces this show's detail with its first episode's, and this observer
                        // runs again for that reply.
                        redirectPage(contentData.getEpisodes().get(0).getUrl());
                    }

                } else if (contentData != null && contentData.getContentType().equals("EPISODE")) {
                    videoType = "VIDEO";
                    nextDataSlug = "";
                    if (contentData.getEpisodes() != null && contentData.getEpisodes().size() != 0) {
                        try {
                            for (int i = 0; i < contentData.getEpisodes().size(); i++) {
                                if (contentData.getParent() == contentData.getEpisodes().get(i).getParent()) {
                                    long current_contentOrder = (long) Double.parseDouble(contentData.getContentOrder().toString());
                                    long next_contentOrder = (long) Double.parseDouble(contentData.getEpisodes().get(i).getContentOrder().toString());
                                    if (i < contentData.getEpisodes().size() && next_contentOrder > current_contentOrder) {
                                        nextDataSlug = contentData.getEpisodes().get(i).getUrl();
                                        nextImageSlug = contentData.getEpisodes().get(i).getCoverImage().getSmall();
                                        Logging.error(TAG, "onChanged: nextImageSlug : " + nextImageSlug);
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    addView();

                } else {
                    addView();
                }

                contentData.isFreePremium();

            } else if (contentData != null && contentData.getContentType().equals("EPISODE")) {

                // Episodes play as VIDEO and look for the next episode to auto-play.
                videoType = "VIDEO";
                nextDataSlug = "";

                if (contentData.getEpisodes() != null && contentData.getEpisodes().size() != 0) {
                    try {
                        // Picks the first entry, in list order, with the same parent and a higher
                        // content order. With current order 3 and list orders 1, 2, 5, 4 it picks
                        // 5, not 4. Orders go through Double and are truncated, so "3.0" and "3"
                        // compare equal.
                        for (int i = 0; i < contentData.getEpisodes().size(); i++) {
                            if (contentData.getParent() == contentData.getEpisodes().get(i).getParent()) {
                                long current_contentOrder = (long) Double.parseDouble(contentData.getContentOrder().toString());
                                long next_contentOrder = (long) Double.parseDouble(contentData.getEpisodes().get(i).getContentOrder().toString());
                                if (i < contentData.getEpisodes().size() && next_contentOrder > current_contentOrder) {
                                    nextDataSlug = contentData.getEpisodes().get(i).getUrl();
                                    nextImageSlug = contentData.getEpisodes().get(i).getCoverImage().getSmall();
                                    Logging.error(TAG, "onChanged: nextImageSlug : " + nextImageSlug);
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                addView();

            } else {
                // Content that is neither a show, a season nor an episode
                Logging.error(TAG, "onChanged: INSIDE THIS LOOP");
                nextDataSlug = "";
                videoType = "VIDEO";
                addView();
            }
        });

    }


    /**
     * Requires contentData, whose id becomes contentId. It then requests the play URL for the
     * videoType the observer just set, and the related rows. Episodes, when present, fill
     * rvContent as a horizontal row, and the same adapter instance is also set on rvWatch.
     */
    private void addView() {
        contentId = "" + contentData.getiD();
        playURL(videoType);
        contentDetailPresenter().getRelatedData("" + contentData.getiD());

        if (contentData.getEpisodes() != null && contentData.getEpisodes().size() != 0) {

            Log.d(TAG, "ContentData: " + contentData.getEpisodes().size());
            rvContent.setVisibility(View.VISIBLE);
            ILBA_RowAny iLBA_rowAny = new ILBA_RowAny(getActivity(), getString(R.string.watch_type), contentData.getEpisodes(), "", false, getSetHomeList);
            rvContent.setAdapter(iLBA_rowAny);
            rvContent.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            iLBA_rowAny.setClick(this);
            rvWatch.setAdapter(iLBA_rowAny);
            rvWatch.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        }
    }


    @Override
    public void clickContent(ContentData homeList, boolean currentValue) {
    }

    @Override
    public void clickObject(ContentData moviesItem, String type) {

    }

    /**
     * Only issues the detail request. The reply arrives through the content-detail observer.
     */
    private void redirectPage(String url) {
        contentDetailPresenter().getContentDetail(url);
    }

    /**
     * Passed to each row adapter built in addView. The field initializer runs at construction, so
     * it exists before addView is reached.
     */
    private GetSetHomeList getSetHomeList = new GetSetHomeList();
    /**
     * Builds a side panel over the fullscreen player: a horizontal LinearLayout with weightSum 3
     * holds three frames of weight 1, so each takes a third of the width. The left two thirds are
     * empty spacers and the right third is a black frame listing episodeData. Any failure is only
     * printed.
     */
    private void callfullscreenList() {
        try {

            if (getActivity() == null)
                return;

            lnr = new LinearLayout(getActivity());
            LinearLayout.LayoutParams linearparam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            lnr.setLayoutParams(linearparam);
            lnr.setBackgroundColor(getResources().getColor(R.color.transparent));
            lnr.setWeightSum(3);
            lnr.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout.LayoutParams framparam = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT);
            framparam.weight = 1;

            LinearLayout tempFrame = new LinearLayout(getActivity());
            LinearLayout straightFrame = new LinearLayout(getActivity());
            LinearLayout listFrame = new LinearLayout(getActivity());
            tempFrame.setLayoutParams(framparam);
            tempFrame.setVisibility(View.INVISIBLE);
            lnr.addView(tempFrame);

            straightFrame.setLayoutParams(framparam);
            straightFrame.setVisibility(View.INVISIBLE);
            lnr.addView(straightFrame);

            listFrame.setLayoutParams(framparam);
            listFrame.setBackgroundColor(getResources().getColor(R.color.black));

            // The adapter gets the current content id and the auto-play flag, and its item clicks
            // come back to this fragment.
            ILBA_landscapeAdaptor iLBA_landscapeAdaptor = new ILBA_landscapeAdaptor(getActivity(), episodeData, false, contentData.getiD(), isAutoPlay);
            RecyclerView linfulllist = new RecyclerView(getActivity());
            RelativeLayout.LayoutParams layoutparamlist = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            linfulllist.setLayoutParams(layoutparamlist);

            linfulllist.setAdapter(iLBA_landscapeAdaptor);
            iLBA_landscapeAdaptor.setClick(this);
            LinearLayoutManager lre = new LinearLayoutManager(getActivity());

            lre.setOrientation(LinearLayoutManager.VERTICAL);
            linfulllist.setLayoutManager(lre);

            // Tapping the left spacer toggles the middle spacer between VISIBLE and GONE. Because
            // weightSum stays 3, the list frame keeps one third of the width either way.
            tempFrame.setOnClickListener(view -> {
                if (straightFrame.getVisibility() == View.VISIBLE)
                    straightFrame.setVisibility(View.GONE);
                else
                    straightFrame.setVisibility(View.VISIBLE);

            });


            listFrame.addView(linfulllist);
            lnr.addView(listFrame);
            mPlayerView.addView(lnr);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Clears every queued callback and message on refreshHandler, but only once runnable has been
     * set.
     */
    public void destroyHandler() {
        try {

            if (refreshHandler != null && runnable != null)
                refreshHandler.removeCallbacksAndMessages(null);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Pauses, then stops, the player view without removing it. onPause, onDestroyView, setPage and
     * a fullscreen back press all go through here.
     */
    private void releasePlayer() {
        if (mPlayerView != null) {
            mPlayerView.pause();

            mPlayerView.stop();

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops whenever the fragment leaves the foreground.
        releasePlayer();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The player view exists only after bindViews has run, hence the null check.
        if (mPlayerView != null)
            mPlayerView.onResume();
    }

    @Override
    public void onFullscreen(FullscreenEvent event) {
        if (!event.getFullscreen())
            onBackPressed();
    }


}
