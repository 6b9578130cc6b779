/*
 * Shows a detail page for one content item. It fills the title, images and language line from
 * intent extras, then loads the item's detail through ContentDetailPresenter and reacts to it
 * through GlobalModel LiveData. The detail observer uses the content type to decide whether to
 * redirect to a show's first episode, record the promo or next-episode slug, and build the episode
 * rows in addView. A second observer turns each home-list emission into a column list in rvWatch.
 * Presenters and the view model are created lazily by getters that share one GlobalModel. Clicks
 * share a fixed message, close the screen or show a fixed description.
 */
package com.raltevik.epicon.redBull;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.raltevik.epicon.R;
import com.raltevik.epicon.adapter.ILBA_ColumnAny;
import com.raltevik.epicon.adapter.ILBA_RowAny;
import com.raltevik.epicon.contentdetail.ContentDetailPresenter;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.getset.GetSetHomeList;
import com.raltevik.epicon.main.BaseActivity;
import com.raltevik.epicon.recosense.RecosensePresenter;
import com.raltevik.epicon.utils.Logging;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.viewmodel.GlobalModel;
import com.facebook.shimmer.ShimmerFrameLayout;

import org.apache.commons.lang3.StringEscapeUtils;

public class RedBullContentDetailsActivity extends BaseActivity implements ILBA_RowAny.OnItemClickI, View.OnClickListener {

    /**
     * Created lazily by contentDetailPresenter() and null until that getter first runs.
     */
    private ContentDetailPresenter contentDetailPresenter;
    private GlobalModel globalModel;
    private RecosensePresenter recosensePresenter;
    /**
     * Holds the latest detail from the contentDetail LiveData; addView and playURL read it, and it
     * is null until the first emission.
     */
    private ContentData contentData;

    private ShimmerFrameLayout shimmerFrameLayout;
    private ImageView ivContentHeader, ivPlay, ivBack, ivContent;
    private TextView tvContentTitle, tvDescription, tvViewAll, tvSeeMore, tvAge, tvAudioLanguage, tvMoreRBStories, tvShare, tvGenre, tvDuration, tvQuality;
    private RecyclerView rvContent, rvWatch;

    /**
     * Slug whose detail is requested on create; the screen loads this fixed slug whatever extras
     * it is started with.
     */
    private String url = "tv-shows/ekaant";
    /**
     * Set by the detail observer to PROMO when a show or season has a promo URL, and to VIDEO in
     * the other branches.
     */
    private String videoType = "PROMO";
    /**
     * URL of the next episode to play, or of the first episode after a promo; it is reset to empty
     * before each recomputation.
     */
    private String nextDataSlug = "";
    /**
     * Small cover of the next episode; it is overwritten only when a next episode is found and is
     * never reset.
     */
    private String nextImageSlug = "";
    private final String TAG = "RBContentDetail";
    private String srcItem = "";
    /**
     * Empty list object handed to every episode row adapter.
     */
    private GetSetHomeList getSetHomeList = new GetSetHomeList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views.
        setContentView(R.layout.activity_redbull_content_details);
        initView();

    }

    private void initView() {
        ivContentHeader = findViewById(R.id.ivContentHeader);
        ivContent = findViewById(R.id.ivContent);
        ivBack = findViewById(R.id.ivBack);
        ivPlay = findViewById(R.id.ivPlay);
        tvQuality = findViewById(R.id.tvQuality);
        tvShare = findViewById(R.id.tvShare);
        tvContentTitle = findViewById(R.id.tvContentTitle);
        tvGenre = findViewById(R.id.tvGenre);
        tvDuration = findViewById(R.id.tvDuration);
        tvAge = findViewById(R.id.tvAge);
        tvAudioLanguage = findViewById(R.id.tvAudioLanguage);
        tvDescription = findViewById(R.id.tvDescription);
        tvSeeMore = findViewById(R.id.tvSeeMore);
        tvMoreRBStories = findViewById(R.id.tvMoreRedbullStories);
        tvViewAll = findViewById(R.id.tvViewAllCD);
        tvSeeMore = findViewById(R.id.tvSeeMore);
        // These bundled drawables stay visible until the Glide loads below replace them, and
        // remain if no rb_content extra is present.
        ivContentHeader.setImageResource(R.drawable.rb_content_banner);
        ivContent.setImageResource(R.drawable.content_detail);
        rvContent = findViewById(R.id.rvContent);
        rvWatch = findViewById(R.id.rvMovies);

        // contentData is set only by the detail observer, which is registered just below, so on
        // create this request always goes out.
        if (contentData == null) {
            contentDetailPresenter().getContentDetail(url);
        }

        viewModelObservers();

        // One placeholder and error drawable serves both images.
        RequestOptions placeholderRequest = new RequestOptions();
        placeholderRequest.placeholder(R.mipmap.placeholder_watch);
        placeholderRequest.error(R.mipmap.placeholder_watch);

        // getExtras() is used directly, so the launching intent must carry extras. rb_content acts
        // as a flag, and when it is present the language extra must be non-null because its length
        // sets the span end.
        if (getIntent().getExtras().getString("rb_content") != null) {

            String bgImage = getIntent().getExtras().getString("bgImage");
            String headerImage = getIntent().getExtras().getString("headerImage");
            String title = getIntent().getExtras().getString("title");
            String desc = getIntent().getExtras().getString("desc");
            String catalog = getIntent().getExtras().getString("catalog");
            // Example: if the label plus ": " is 10 characters and the language is Hindi, the
            // white span covers characters 10 to 15 and colours only the language name.
            // BufferType.SPANNABLE is what lets getText be cast to Spannable.
            String spanClickText = getString(R.string.content_language) + ": ";
            String audioLang = getIntent().getExtras().getString("language");
            tvAudioLanguage.setText(spanClickText + audioLang, TextView.BufferType.SPANNABLE);
            Spannable s = (Spannable) tvAudioLanguage.getText();
            int start = spanClickText.length();
            int end = start + audioLang.length();
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.white)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvContentTitle.setText(title);

            Glide.with(this).load(headerImage).transition(DrawableTransitionOptions.withCrossFade()).apply(placeholderRequest).into(ivContentHeader);

            Glide.with(this).load(bgImage).transition(DrawableTransitionOptions.withCrossFade()).apply(placeholderRequest).into(ivContent);

            tvDescription.setText(desc);
            tvGenre.setText(catalog);

        }

        tvSeeMore.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        ivBack.setOnClickListener(this);

    }

    /**
     * Row clicks from the episode adapter arrive here and are ignored.
     */
    @Override
    public void clickObject(ContentData contentData, String type) {

    }

    // contentDetailPresenter
    private ContentDetailPresenter contentDetailPresenter() {
        if (contentDetailPresenter == null) {
            contentDetailPresenter = new ContentDetailPresenter(this, globalModel());
        }
        return contentDetailPresenter;
    }

    // globalModel
    private GlobalModel globalModel() {
        if (globalModel == null) {
            globalModel = ViewModelProviders.of(this).get(GlobalModel.class);
        }
        return globalModel;
    }

    /**
     * Both observers are bound to this activity's lifecycle, so they stop when it is destroyed.
     */
    private void viewModelObservers() {
        // Each home-list emission builds a new ILBA_ColumnAny adapter and makes rvWatch visible.
        // addView also gives rvWatch an adapter, and whichever runs last is the one shown.
        globalModel().getHomeListArray().observe(this, getSetHomeLists -> {
            ILBA_ColumnAny columnAny = new ILBA_ColumnAny(this, getSetHomeLists);
            rvWatch.setAdapter(columnAny);
            columnAny.setOnClick(this, getString(R.string.watch_type));
            rvWatch.setHasFixedSize(true);
            rvWatch.setNestedScrollingEnabled(false);
            rvWatch.setVisibility(View.VISIBLE);
        });
        globalModel().getContentDetail().observe(this, getSetContentDetail -> {
            contentData = getSetContentDetail.getContents();
            Log.d(TAG, "Content Data: " + contentData);
            // Shows and seasons: the SHOW check is case-sensitive while the Season check ignores
            // case, and what happens next depends on the promo URL below.
            if (contentData != null && (contentData.getContentType().equals("SHOW") || contentData.getContentType().equalsIgnoreCase("Season"))) {
                if (contentData == null || !(contentData.getContentType().equals("SHOW") || contentData.getContentType().equalsIgnoreCase("Season"))) {
                    if (contentData != null && contentData.getContentType().equals("EPISODE")) {
                        videoType = "VIDEO";
                        nextDataSlug = "";
                        if (!(contentData.getEpisodes() == null || contentData.getEpisodes().size() == 0)) {
                            try {
                                for (int i = 0; i < contentData.getEpisodes().size(); i++) {
                                    if (contentData.getParent() == contentData.getEpisodes().get(i).getParent()) {
                                        long mainEpisodeOrder = (long) Double.parseDouble(contentData.getContentOrder().toString());
                                        long recEpisodeOrder = (long) Double.parseDouble(contentData.getEpisodes().get(i).getContentOrder().toString());
                                        if (i < contentData.getEpisodes().size() && recEpisodeOrder > mainEpisodeOrder) {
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
                } else if (contentData.getPromoUrl() == null || contentData.getPromoUrl().equals("")) {
                    if (contentData.getEpisodes() != null && contentData.getEpisodes().size() > 0) {
                        redirectPage(contentData.getEpisodes().get(0).getUrl());
                    } else {
                        addView();
                    }
                } else {
                    videoType = "PROMO";
                    nextDataSlug = "";
                    if (!(contentData.getEpisodes() == null || contentData.getEpisodes().size() == 0)) {
                        if (contentData.getEpisodes().size() > 0) {
                            nextDataSlug = contentData.getEpisodes().get(0).getUrl();
                        }
                    }
                    addView();
                }

                contentData.isFreePremium();
            } else if (contentData == null || !contentData.getContentType().equals("EPISODE")) {
                Logging.error(TAG, "onChanged: INSIDE THIS LOOP");
                nextDataSlug = "";
                videoType = "VIDEO";
                if (contentData != null) {
                    addView();
                }

            } else {
                videoType = "VIDEO";
                nextDataSlug = "";
                if (!(contentData.getEpisodes() == null || contentData.getEpisodes().size() == 0)) {
                    try {
                        for (int i = 0; i < contentData.getEpisodes().size(); i++) {
                            if (contentData.getParent() == contentData.getEpisodes().get(i).getParent()) {
                                long mainEpisodeOrder = (long) Double.parseDouble(contentData.getContentOrder().toString());
                                long recEpisodeOrder = (long) Double.parseDouble(contentData.getEpisodes().get(i).getContentOrder().toString());
                                if (i < contentData.getEpisodes().size() && recEpisodeOrder > mainEpisodeOrder) {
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

            }
        });
    }

    /**
     * Needs a non-null contentData because it reads the id and the episodes. Related data is
     * requested for the item id; episode rows appear only when episodes exist, and otherwise the
     * lists keep their previous state.
     */
    private void addView() {
        contentDetailPresenter().getRelatedData((contentData.getiD()) + "");
        if (!(contentData.getEpisodes() == null || contentData.getEpisodes().size() == 0)) {

            Log.d(TAG, "ContentData: " + contentData.getEpisodes().size());
            rvContent.setVisibility(View.VISIBLE);
            ILBA_RowAny iba_rowAny = new ILBA_RowAny(this, getString(R.string.watch_type), contentData.getEpisodes(), "", false, getSetHomeList);
            rvContent.setAdapter(iba_rowAny);
            rvContent.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            // setClick routes row clicks to clickObject.
            iba_rowAny.setClick(this);
            // The same adapter also goes into rvWatch, and each RecyclerView gets its own
            // LinearLayoutManager because one layout manager can serve only one RecyclerView.
            rvWatch.setAdapter(iba_rowAny);
            rvWatch.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        }


    }

    /**
     * Created on first use with this activity as context, which RecosensePresenter's Activity cast
     * needs when it fetches personalization.
     */
    private RecosensePresenter recosensePresenter() {
        if (recosensePresenter == null)
            recosensePresenter = new RecosensePresenter(this);
        return recosensePresenter;
    }

    /**
     * Does nothing until the detail has loaded, because the play request needs the content id.
     */
    private void playURL(String url) {
        if (contentData == null) {
            return;
        }
        contentDetailPresenter.getPlayUrl(url, contentData.getiD(), false);
    }

    /**
     * Requests detail for another slug through the same presenter and GlobalModel used on create.
     */
    private void redirectPage(String url) {
        contentDetailPresenter().getContentDetail(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvShare:
                Intent shareApp = new Intent(android.content.Intent.ACTION_SEND);
                shareApp.setType("*/*");
                shareApp.putExtra(android.content.Intent.EXTRA_SUBJECT, "EPIC ON");
                shareApp.putExtra(android.content.Intent.EXTRA_TEXT, "Check out The Longest Wave on EPIC ON: " + getString(R.string.web_url)
                        + "THE LONGEST WAVE offers a rare glimpse into what motivates an athlete who has everything to lose to push his body and mind to the limit.");
                startActivity(Intent.createChooser(shareApp, getResources().getString(R.string.share_link)));
                break;
            case R.id.ivBack:
                finish();
                break;
            // See more shows a fixed description with HTML entities unescaped, not the description
            // taken from the extras.
            case R.id.tvSeeMore:
                String show = "THE LONGEST WAVE offers a rare glimpse into what motivates an athlete who has everything to lose to push his body and mind to the limit.";
                StatMethods.showMore(this, StringEscapeUtils.unescapeHtml4(show));
                break;
        }
    }
}
