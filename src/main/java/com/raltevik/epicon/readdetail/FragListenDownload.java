/*
 * Shows the detail screen for a downloaded audio item and hands it to the shared audio player.
 * onActivityCreated enables the host activity's views and runs init. init reads the Download from
 * the "DownloadContent" argument JSON, binds views looked up on the activity and loads the cover.
 * It then wraps the file as a one-episode ContentData, stored in MyApplication and passed to the
 * JwPlayerAudioManager singleton with the download flag set. onDestroyView undoes the view
 * enabling and moves the player to the bottom before dropping its reference.
 */
package com.raltevik.epicon.readdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.download.Download;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.jwplayer.JwPlayerAudioManager;
import com.raltevik.epicon.main.MainActivity;
import com.raltevik.epicon.utils.StatMethods;
import com.google.gson.Gson;

import java.util.Arrays;

public class FragListenDownload extends Fragment {
    /**
     * Held only between init and onDestroyView; it is nulled on teardown so the fragment stops
     * touching the singleton.
     */
    JwPlayerAudioManager jwPlayerAudioManager;
    private Download contentData;
    private ImageView ivContentLDw;
    private TextView tvTitleLDw, tvAuthorLDw, tvSeeMoreLDw, tvDescLDw;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is returned unchanged; its views are looked up later through the
        // activity in bindViews.
        View view = inflater.inflate(R.layout.frag_listen_download_detail, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host is cast to MainActivity; enableViews(true) here pairs with enableViews(false)
        // in onDestroyView.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).enableViews(true);
        }
        init();
    }

    private void init() {

        if (getActivity() == null) {
            return;
        }

        Bundle bundle = getArguments();
        if(bundle!=null)
        {
            Gson gon = new Gson();
            // The argument holds a Gson-serialised Download, and every field read below comes from
            // it.
            contentData = gon.fromJson(bundle.getString("DownloadContent"),Download.class);
        }

        // Views must be bound before the Glide load and the text setup below, which write into
        // them.
        bindViews();

        // The same placeholder shows while loading and on failure; corners are rounded by a 10
        // pixel radius.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.placeholder_watch).error(R.mipmap.placeholder_watch).
                transform(new RoundedCorners(10));
        Glide.with(getActivity()).load(contentData.getCoverImageDownloaded()).
                apply(options).into(ivContentLDw);

        // A single episode built from the download: the local file path as its url, the downloaded
        // cover as its alt image and the remote cover url as its download image.
        ContentData localData = new ContentData();
        localData.setTitle(contentData.getTitle());
        localData.setiD(contentData.getContentID());
        localData.setFile_url_original(contentData.getFilePath());
        localData.setShortDescription(contentData.getShortDescription());
        localData.setAltAppImage(contentData.getCoverImageDownloaded());
        localData.setDownloadImage(contentData.getCoverImageUrl());


        // Wrapper item whose single episode is the downloaded file
        ContentData localData2 = new ContentData();
        localData2.setTitle(contentData.getTitle());
        localData2.setiD(contentData.getContentID());
        localData2.setFile_url_original(contentData.getFilePath());
        localData2.setShortDescription(contentData.getShortDescription());
        localData2.setAltAppImage(contentData.getCoverImageDownloaded());
        localData2.setDownloadImage(contentData.getCoverImageUrl());
        localData2.setEpisodes(Arrays.asList(localData));

        ((MyApplication) getActivity().getApplication()).setContentData(localData2);

        tvSeeMoreLDw.setOnClickListener(view ->
                StatMethods.showMore(getActivity(), contentData.getShortDescription()));
        tvTitleLDw.setText(contentData.getTitle());

        if(contentData.getShortDescription()!=null && !contentData.getShortDescription().equals("")) {
            tvDescLDw.setText(contentData.getShortDescription());
            // getLineCount is only valid after layout, so the check is posted to run once the text
            // view has been measured; four or more lines show the see-more link, and fewer hide
            // it.
            tvDescLDw.post(() -> {
                if (tvDescLDw.getLineCount() < 4) {
                    tvSeeMoreLDw.setVisibility(View.GONE);
                } else
                    tvSeeMoreLDw.setVisibility(View.VISIBLE);
            });
        }
        else
        {
            // With no description the link is hidden and the description view keeps its layout
            // text.
            tvSeeMoreLDw.setVisibility(View.GONE);
        }

        jwPlayerAudioManager = JwPlayerAudioManager.getInstance();
        // The player is given the wrapper, so its episode list holds only the downloaded file.
        jwPlayerAudioManager.setData(getActivity(), localData2, null,null,true,0.0);
        jwPlayerAudioManager.setIsDownload(true);

    }

    private void bindViews() {

        if (getActivity() == null) {
            return;
        }

        // Lookups go through the activity, not the fragment's own view, so these ids must resolve
        // uniquely in the activity's whole view tree.
        ivContentLDw = getActivity().findViewById(R.id.ivContentLDw);
        tvTitleLDw = getActivity().findViewById(R.id.tvTitleLDw);
        tvAuthorLDw = getActivity().findViewById(R.id.tvAuthorLDw);
        tvSeeMoreLDw = getActivity().findViewById(R.id.tvSeeMoreLDw);
        tvDescLDw = getActivity().findViewById(R.id.tvDescLDw);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (getActivity() != null) {
            ((MainActivity) getActivity()).enableViews(false);
        }

        if(jwPlayerAudioManager!=null) {

            // Keeps the player in download mode while it is moved to the bottom, after which the
            // fragment drops its reference.
            jwPlayerAudioManager.setIsDownload(true);
            jwPlayerAudioManager.movetoBottom();
            jwPlayerAudioManager=null;
        }


    }
}
