/*
 * Shows the user's downloaded podcasts from the app's SQLite store, plus a banner for the podcast
 * that is currently downloading. Each reload goes through init, which starts a background query.
 * The query's onPostExecute either shows an empty state or fills the list and total size, then
 * fills or hides the banner. Progress callbacks from VideoDownloadService update the percentage on
 * the UI thread. When the tracked download ends, the fragment broadcasts "Download", hides the
 * banner and reloads. A receiver registered in onActivityCreated and removed in onDestroyView
 * reloads on every "Download" intent. The field downloadingContent is shared: the tasks and the
 * progress callback write it, and the cancel button reads it.
 */
package com.raltevik.epicon.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.adapter.ILBA_Download_Podcast;
import com.raltevik.epicon.others.PopupMenuDailog;
import com.raltevik.epicon.utils.Logging;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;

import java.util.ArrayList;

public class FragDownloadPodcasts extends Fragment implements DownloadAdapterCallback, VideoDownloadView, View.OnClickListener {

    private RecyclerView rvDownloadS;
    private ILBA_Download_Podcast adapEp;
    private RelativeLayout rlErrorS;
    private ImageView ivDownloadIcon;
    private TextView tvDownload1, tvDownload3, tvDownload4;
    private RelativeLayout rlDownloadingItem;
    private TextView tvTotalSize;
    private ProgressBar hrProgress;
    private LinearLayout ll_downloadsize;
    private ImageView ivCancelDownload;
    /**
     * Latest result of CheckPodcastContentDownloading, or null when no podcast download is in
     * progress. It is written from background threads by both tasks and from the UI thread by the
     * progress callback.
     */
    private Download downloadingContent;
    private Thread thread = null;
    /**
     * Stays -1 until a progress update below 100 matches the in-progress podcast. A later update
     * with the same id, at 100 percent or after the record is no longer reported, is treated as
     * that download finishing.
     */
    private int currDownloadId = -1;
    private TextView tvProgressCount;
    private ImageView ivBannerDownload;
    private TextView tvDownloding;
    private TextView tvTypeAnyW;
    private TextView tvTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.download_podcast, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered once per view. onDestroyView unregisters it, so the two calls stay paired
        // across view recreation.
        if (getActivity() != null)
            getActivity().registerReceiver(broadcastReceiver, new IntentFilter("Download"));
        init();
    }

    /**
     * The intent's extras are never read; any "Download" broadcast simply triggers a full reload.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            init();
        }

    };

    /**
     * Despite its name, this does not register an Android receiver. It attaches this fragment as
     * the download service's progress listener, so progress callbacks arrive only after it has
     * been called.
     */
    public void registerReceiver() {
        VideoDownloadService.setOnProgressChangedListener(this);
        init();
    }

    @Override
    public void onDownloadCompleted(int downId, String path){

    }

    @Override
    public void onDownloadError(int id, String error) {
        // On error, only the banner is refreshed through the lighter task; the downloaded list is
        // left as it is.
        new getContentInDownloadAsynchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onDownloadProgressUpdate(final int progressPercentage, final int downloadId) {
        Logging.debug("#podcastdownload_progress1", progressPercentage + "%");
        if (getActivity() == null)
            return;
        getActivity().runOnUiThread(() -> {
            downloadingContent = MyApplication.getSqliteHelper().CheckPodcastContentDownloading();
            // Example: podcast 42 at 37 percent shows "37%" and records currDownloadId 42. At 100
            // percent this test fails, and the else-if matches on id 42, so the banner is hidden
            // and the list reloaded.
            if (null != downloadingContent &&
                    downloadingContent.getContentID() == downloadId &&
                    progressPercentage < 100) {
                currDownloadId = downloadingContent.getContentID();
                Logging.debug("#podcastdownload_progress2", progressPercentage + "%");
                hrProgress.setVisibility(View.VISIBLE);
                tvProgressCount.setText(progressPercentage + "%");
                if (rlDownloadingItem.getVisibility() == View.GONE) {
                    rlDownloadingItem.setVisibility(View.VISIBLE);
                }
            } else if (currDownloadId == downloadId || (downloadingContent == null && MyApplication.getSqliteHelper().CheckIsContentDownloading() != null)) {
                if (getActivity() != null)
                    getActivity().sendBroadcast(new Intent("Download"));
                rlDownloadingItem.setVisibility(View.GONE);
                init();
            }
        });
    }

    @Override
    public void onItemClicked(int position, Download downloadData, int type) {

    }

    /**
     * Skipped when detached, because the task calls getActivity in both doInBackground and
     * onPostExecute.
     */
    private void init() {
        if (getActivity() == null)
            return;
        // On the thread pool, overlapping reloads can finish in any order, and whichever
        // onPostExecute runs last sets the views.
        new getDownloadedContentAsynchTask("Podcast").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    /**
     * onViewCreated runs before onActivityCreated, so every view here is bound before the first
     * init can post results.
     */
    private void bindViews(View view) {
        if (getActivity() == null)
            return;
        rvDownloadS = (RecyclerView) view.findViewById(R.id.rvDownloadS);
        rlErrorS = (RelativeLayout) view.findViewById(R.id.rlErrorS);
        ivDownloadIcon = (ImageView) view.findViewById(R.id.ivDownloadIcon);
        rlDownloadingItem = (RelativeLayout) view.findViewById(R.id.rlDownloadingItem);
        tvDownload1 = (TextView) view.findViewById(R.id.tvDownload1);
        tvDownload3 = (TextView) view.findViewById(R.id.tvDownload3);
        tvDownload4 = (TextView) view.findViewById(R.id.tvDownload4);
        tvTotalSize = (TextView) view.findViewById(R.id.tvTotalSize);
        ll_downloadsize = (LinearLayout) view.findViewById(R.id.ll_downloadsize);

        rlDownloadingItem = (RelativeLayout) view.findViewById(R.id.rlDownloadingItem);
        tvProgressCount = (TextView) view.findViewById(R.id.tvProgressCount);
        tvDownloding = (TextView) view.findViewById(R.id.tvDownloding);
        tvTypeAnyW = (TextView) view.findViewById(R.id.tvTypeAnyW);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        hrProgress = (ProgressBar) view.findViewById(R.id.hrProgress);
        ivBannerDownload = (ImageView) view.findViewById(R.id.ivBannerDownload);

        ivCancelDownload = (ImageView) view.findViewById(R.id.ivCancelDownload);
        ivCancelDownload.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivCancelDownload:
                // Nothing to cancel when no in-progress podcast has been recorded.
                if (downloadingContent == null)
                    return;
                // The service side is told by broadcast, with the content id in the "ID" extra.
                // The row is then deleted so later queries stop reporting it, and the banner is
                // hidden at once without a reload.
                Intent intent = new Intent("Download_Cancelled");
                intent.putExtra("ID", downloadingContent.getContentID());
                if (getActivity() != null)
                    getActivity().sendBroadcast(intent);
                MyApplication.getSqliteHelper().deleteContent(downloadingContent.getContentID());
                rlDownloadingItem.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onItemDelete(int position,int iconType, View view) {
        if (getActivity() == null)
            return;
        // The popup gets this fragment as its callback and reports back through
        // onItemDeleteSuccess or onItemRenewed, which both reload the list.
        new PopupMenuDailog(getActivity(), view, "Downloads", null, position, true, this);
    }

    @Override
    public void onItemDeleteSuccess() {
        new getDownloadedContentAsynchTask("Podcast").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onItemRenewed() {
        new getDownloadedContentAsynchTask("Podcast").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The category is fixed at construction; the execute params are never read.
     */
    private class getDownloadedContentAsynchTask extends AsyncTask<String, Void, ArrayList<Download>> {

        String downloadCategory;
        ArrayList<Download> diamondsData = null;

        public getDownloadedContentAsynchTask(String downloadCategory) {
            this.downloadCategory = downloadCategory;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Download> doInBackground(String... params) {
            // Kids profiles keep their downloads under a separate id
            String subscribeID = StatVariables.userId;
            // For example, user id "123" becomes "123kids" on a kid profile.
            if (StatMethods.isKid(getActivity()))
                subscribeID = subscribeID + "kids";
            diamondsData = new ArrayList<>();
            diamondsData = MyApplication.getSqliteHelper().getDownloadedContentByCategory(downloadCategory, subscribeID, false);
            // Refreshed in the same background pass, so onPostExecute can fill the banner without
            // another query.
            downloadingContent = MyApplication.getSqliteHelper().CheckPodcastContentDownloading();
            return diamondsData;
        }

        @Override
        protected void onPostExecute(ArrayList<Download> downloadEntity) {
            super.onPostExecute(downloadEntity);
            // A null or empty result shows the empty state. Kid profiles get their own icon, and
            // the list, size row and banner are all hidden.
            if (downloadEntity == null || (downloadEntity != null && downloadEntity.size() == 0)) {
                if (getActivity() != null && StatMethods.isKid(getActivity()))
                    ivDownloadIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.down_kids));
                tvDownload1.setText(R.string.downloadp1);
                tvDownload3.setText(R.string.downloadp3);
                tvDownload4.setText(R.string.downloadp4);
                rlErrorS.setVisibility(View.VISIBLE);
                rvDownloadS.setVisibility(View.GONE);
                ll_downloadsize.setVisibility(View.GONE);
                rlDownloadingItem.setVisibility(View.GONE);
            } else {
                // The adapter is created once and then fed new data. onDestroyView clears adapEp,
                // so a recreated view gets a fresh adapter on its new RecyclerView.
                if (adapEp == null) {
                    adapEp = new ILBA_Download_Podcast(getActivity(), downloadEntity, FragDownloadPodcasts.this);
                    rvDownloadS.setAdapter(adapEp);
                } else {
                    adapEp.dataSetChange(downloadEntity);
                }
                rlErrorS.setVisibility(View.GONE);
                rvDownloadS.setVisibility(View.VISIBLE);
                // This visibility is provisional; the downloadingContent check below decides the
                // banner's final state.
                rlDownloadingItem.setVisibility(View.VISIBLE);
                // Sums each item's size string after removing commas. For example, "1,024.5" and
                // "300" give 1324.5, which StatMethods.getTotalSize then formats for display.
                float totalSize = 0;
                for (Download fileSizeLong : downloadEntity) {
                    String fileSize = fileSizeLong.getFileSize();
                    if (fileSizeLong.getFileSize() != null &&
                            fileSizeLong.getFileSize().contains(","))
                        fileSize = fileSizeLong.getFileSize().replace(",", "");
                    totalSize += Float.parseFloat(fileSize);
                }
                ll_downloadsize.setVisibility(View.VISIBLE);
                tvTotalSize.setText(StatMethods.getTotalSize(totalSize));
            }

            // Any exception while filling the banner is printed and swallowed, so the list update
            // above still stands.
            if (downloadingContent != null) {
                try {
                    rlDownloadingItem.setVisibility(View.VISIBLE);
                    tvTitle.setText(downloadingContent.getTitle());
                    tvTypeAnyW.setText(downloadingContent.getCategory());
                    tvDownloding.setText(getString(R.string.downloading) + "...");
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions = requestOptions.placeholder(R.mipmap.placeholder_watch).error(R.mipmap.placeholder_watch);
                    // The placeholder and error image are the same, so a missing cover and a
                    // failed load look identical. Corners are rounded with radius 10.
                    requestOptions = requestOptions.transform(new RoundedCorners(10));
                    Glide.with(getActivity()).load(downloadingContent.getCoverImage()).apply(requestOptions).into(ivBannerDownload);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                rlDownloadingItem.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A lighter reload that only re-queries the in-progress podcast and updates the banner,
     * leaving the list untouched.
     */
    private class getContentInDownloadAsynchTask extends AsyncTask<String, Void, Download> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Download doInBackground(String... params) {
            downloadingContent = MyApplication.getSqliteHelper().CheckPodcastContentDownloading();
            return downloadingContent;
        }

        @Override
        protected void onPostExecute(Download downloadData) {
            super.onPostExecute(downloadData);
            try {
                if (downloadData != null) {
                    rlDownloadingItem.setVisibility(View.VISIBLE);
                    tvTitle.setText(downloadingContent.getTitle());
                    tvTypeAnyW.setText(downloadingContent.getCategory());
                    tvDownloding.setText(getString(R.string.downloading) + "...");
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions = requestOptions.placeholder(R.mipmap.placeholder_watch).error(R.mipmap.placeholder_watch);
                    requestOptions = requestOptions.transform(new RoundedCorners(10));
                    Glide.with(getActivity()).load(downloadingContent.getCoverImage()).apply(requestOptions).into(ivBannerDownload);
                } else {
                    rlDownloadingItem.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen name on each resume, not just on the first display.
        MyApplication.getInstance().trackScreenView("Download Podcast");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is detached only if one was set. Clearing adapEp makes the next successful
        // load build a new adapter.
        if (rvDownloadS.getAdapter() != null) {
            rvDownloadS.setAdapter(null);
            adapEp = null;
        }
        // Pairs with the registration in onActivityCreated.
        if (getActivity() != null)
            getActivity().unregisterReceiver(broadcastReceiver);
    }
}
