/*
 * Shows the downloaded items stored under the "Podcast" category for the current user, and a panel
 * for the item currently downloading with its title, cover, percent progress and a cancel button.
 * Loading runs on the AsyncTask thread pool: getDownloadedContentAsynchTask reads the list and the
 * in-progress item from the SQLite helper in the background, then fills or hides the list, the
 * empty-state block, the total size and the panel. Any "Download" broadcast reruns that load while
 * the receiver is registered, from onActivityCreated to onDestroyView. Once registerReceiver hands
 * this fragment to VideoDownloadService, progress callbacks update the panel and send that
 * broadcast when the tracked download ends.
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
import com.raltevik.epicon.adapter.ILBA_Download;
import com.raltevik.epicon.others.PopupMenuDailog;
import com.raltevik.epicon.utils.Logging;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;

import java.util.ArrayList;

public class FragDownloadTVShows extends Fragment implements DownloadAdapterCallback, VideoDownloadView, View.OnClickListener {

    private RecyclerView rvDownloadS;
    /**
     * Built on the first non-empty load and reused through dataSetChange afterwards; cleared in
     * onDestroyView so a recreated view gets a fresh adapter.
     */
    private ILBA_Download adapEp;
    private RelativeLayout rlErrorS, rlDownloadingItem;
    private ImageView ivDownloadIcon, ivBannerDownload, ivCancelDownload;
    private TextView tvDownload1, tvDownload3, tvDownload4, tvTotalSize, tvProgressCount, tvDownloding, tvTypeAnyW, tvTitle;
    private ProgressBar hrProgress;
    private LinearLayout ll_downloadsize;
    /**
     * Written by both background tasks and by the progress callback on the UI thread, and read by
     * onClick to know which item to cancel; null means nothing is downloading.
     */
    private Download downloadingContent;

    private boolean checkExpiry = false;
    /**
     * Id of the last download seen below 100 percent, or -1 before any; lets the end-of-download
     * branch tell whether an event belongs to the download it was showing.
     */
    private int currDownloadId = -1;

    /**
     * Every "Download" broadcast reloads the list and panel, including the one this fragment sends
     * itself when a download ends, so one end event can cause two reloads.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            init();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.download_tv_shows, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            // Must stay paired with the unregisterReceiver call in onDestroyView, which uses the
            // same activity.
            getActivity().registerReceiver(broadcastReceiver, new IntentFilter("Download"));
        }

        init();
    }

    /**
     * Despite its name, this sets the fragment as VideoDownloadService's progress listener rather
     * than registering a broadcast receiver, then reloads.
     */
    public void registerReceiver() {
        VideoDownloadService.setOnProgressChangedListener(FragDownloadTVShows.this);
        init();
    }

    private void init() {

        // The load task needs the activity for the kid check and the adapter, so nothing runs
        // while detached.
        if (getActivity() == null) {
            return;
        }

        new getDownloadedContentAsynchTask("Podcast").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    @Override
    public void onDownloadError(int requestId, String errorMsg) {
        // Only the downloading panel is refreshed here; the list of finished items is left as it
        // was.
        new getContentInDownloadAsynchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onDownloadProgressUpdate(int progress, int reqID) {
        Logging.debug("#watchdownload_progress1", progress + "%");

        if (getActivity() == null) {
            return;
        }

        // The database query and all view changes are posted to the UI thread.
        getActivity().runOnUiThread(() -> {
            downloadingContent = MyApplication.getSqliteHelper().CheckIsContentDownloading();
            // Progress is shown only when the database's in-progress item has the reported id and
            // is under 100; for example reqID 42 at 57 shows "57%" and records 42 as the tracked
            // id.
            if (downloadingContent != null && downloadingContent.getContentID() == reqID && progress < 100) {

                currDownloadId = downloadingContent.getContentID();
                Logging.debug("#watchdownload_progress2", progress + "%");
                hrProgress.setVisibility(View.VISIBLE);
                tvProgressCount.setText(progress + "%");

                if (rlDownloadingItem.getVisibility() == View.GONE) {
                    rlDownloadingItem.setVisibility(View.VISIBLE);
                }

            } else {

                // the tracked download has ended, so update the list here
                if (currDownloadId != reqID && (downloadingContent != null || MyApplication.getSqliteHelper().CheckPodcastContentDownloading() == null)) {
                    return;
                }

                if (getActivity() != null) {
                    // Lets every receiver of "Download", this fragment's own included, reload its
                    // data.
                    getActivity().sendBroadcast(new Intent("Download"));
                }
                rlDownloadingItem.setVisibility(View.GONE);
                init();
            }
        });
    }

    @Override
    public void onDownloadCompleted(int requestId, String filePath) {
        // Only hides the panel; reloading the list is left to the progress path at 100 percent.
        rlDownloadingItem.setVisibility(View.GONE);
    }

    private void bindViews(View view) {
        // If the fragment is detached here, every view field stays null.
        if (getActivity() == null) {
            return;
        }

        rvDownloadS = view.findViewById(R.id.rvDownloadS);
        rlErrorS = view.findViewById(R.id.rlErrorS);
        ivDownloadIcon = view.findViewById(R.id.ivDownloadIcon);

        tvDownload1 = view.findViewById(R.id.tvDownload1);
        tvDownload3 = view.findViewById(R.id.tvDownload3);
        tvDownload4 = view.findViewById(R.id.tvDownload4);
        tvTotalSize = view.findViewById(R.id.tvTotalSize);
        tvProgressCount = view.findViewById(R.id.tvProgressCount);
        ll_downloadsize = view.findViewById(R.id.ll_downloadsize);
        rlDownloadingItem = view.findViewById(R.id.rlDownloadingItem);
        tvDownloding = view.findViewById(R.id.tvDownloding);
        tvTypeAnyW = view.findViewById(R.id.tvTypeAnyW);
        tvTitle = view.findViewById(R.id.tvTitle);
        hrProgress = view.findViewById(R.id.hrProgress);
        ivBannerDownload = view.findViewById(R.id.ivBannerDownload);
        ivCancelDownload = view.findViewById(R.id.ivCancelDownload);
        ivCancelDownload.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Cancelling does nothing when no item is known to be downloading.
        if (view.getId() == R.id.ivCancelDownload) {
            if (downloadingContent != null) {
                // The "ID" extra carries the content id so a receiver of "Download_Cancelled" can
                // match the download to stop.
                Intent intent = new Intent("Download_Cancelled");
                intent.putExtra("ID", downloadingContent.getContentID());
                if (getActivity() != null) {
                    getActivity().sendBroadcast(intent);
                }
                // The row is deleted and the panel hidden, but the list itself is not reloaded
                // here.
                MyApplication.getSqliteHelper().deleteContent(downloadingContent.getContentID());
                rlDownloadingItem.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onItemClicked(int position, Download item, int itemType) {
    }


    @Override
    public void onItemDelete(int position, int itemType, View view) {

        if (getActivity() == null) {
            return;
        }

        // This fragment is passed to the popup as its callback, with the item position and the
        // view to anchor on.
        new PopupMenuDailog(getActivity(), view, "Downloads", null, position, true, this);
    }

    @Override
    public void onItemDeleteSuccess() {
        // Deleting an item reloads the same "Podcast" category that init loads.
        new getDownloadedContentAsynchTask("Podcast").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onItemRenewed() {
        // Renewing reloads the same category, so the list reflects the renewed entry.
        new getDownloadedContentAsynchTask("Podcast").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Fetches finished downloads for one category together with the in-progress item, then updates
     * every section of the screen from the results.
     */
    private class getDownloadedContentAsynchTask extends AsyncTask<String, Void, ArrayList<Download>> {

        ArrayList<Download> diamondsData = null;
        String downloadCategory;

        public getDownloadedContentAsynchTask(String downloadCategory) {
            this.downloadCategory = downloadCategory;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Download> doInBackground(String... param) {
            String userId = StatVariables.userId;
            // Kid profiles look up rows under the user id with "kids" appended, for example "123"
            // becomes "123kids", so kid and adult downloads are kept apart.
            if (StatMethods.isKid(getActivity())) {
                userId = userId + "kids";
            }
            diamondsData = MyApplication.getSqliteHelper().getDownloadedContentByCategory(downloadCategory, userId, true);
            // Stores the in-progress item in the shared field from the background thread;
            // onPostExecute reads it to fill the panel.
            downloadingContent = MyApplication.getSqliteHelper().CheckIsContentDownloading();
            return diamondsData;
        }

        @Override
        protected void onPostExecute(ArrayList<Download> result) {
            super.onPostExecute(result);
            try {

                // A null or empty result shows the empty-state texts and hides the list and the
                // size row; kid profiles also get the kids icon.
                if (result == null || result.size() == 0) {

                    if (getActivity() != null && StatMethods.isKid(getActivity())) {
                        ivDownloadIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.down_kids));
                    }
                    tvDownload1.setText(R.string.downloadv1);
                    tvDownload3.setText(R.string.downloadv3);
                    tvDownload4.setText(R.string.downloadv4);

                    rlErrorS.setVisibility(View.VISIBLE);
                    ll_downloadsize.setVisibility(View.GONE);
                    rvDownloadS.setVisibility(View.GONE);
                } else {

                    if (adapEp == null) {
                        adapEp = new ILBA_Download(getActivity(), result, FragDownloadTVShows.this);
                        rvDownloadS.setAdapter(adapEp);
                    } else {
                        adapEp.dataSetChange(result);
                    }

                    rlErrorS.setVisibility(View.GONE);
                    rvDownloadS.setVisibility(View.VISIBLE);
                    ll_downloadsize.setVisibility(View.VISIBLE);


                    // The sum is a float, so fractional sizes add up fully.
                    float totalSize = 0;
                    for (Download download : result) {
                        // Each size string is parsed, e.g. "1.5" and "2.25" give 3.75, which
                        // getTotalSize formats; a size that is null or not numeric throws, and the
                        // outer catch then skips the panel update too.
                        totalSize += Float.parseFloat(download.getFileSize());
                    }
                    tvTotalSize.setText(StatMethods.getTotalSize(totalSize));
                }

                //here will check that that is downloading or not if downloading then show that in the downloading queue.

                if (downloadingContent != null) {
                    // The inner try keeps a failure in the text or cover loading from escaping,
                    // with the panel already made visible.
                    try {
                        rlDownloadingItem.setVisibility(View.VISIBLE);
                        tvTitle.setText(downloadingContent.getTitle());
                        tvTypeAnyW.setText(downloadingContent.getCategory());
                        tvDownloding.setText(getString(R.string.downloading) + "...");
                        RequestOptions requestOptions = new RequestOptions();
                        // Both loading and failure show the same placeholder, and the cover is
                        // drawn with corners rounded by a radius of 10 pixels.
                        requestOptions.placeholder(R.mipmap.placeholder_watch).
                                error(R.mipmap.placeholder_watch).
                                transform(new RoundedCorners(10));
                        Glide.with(getActivity()).load(downloadingContent.getCoverImage()).apply(requestOptions).into(ivBannerDownload);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    rlDownloadingItem.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                // Any failure, for example from views that bindViews left null, is printed and
                // ignored, leaving the screen as it was.
                e.printStackTrace();
            }
        }
    }


    /**
     * Refreshes only the downloading panel, used after a download error.
     */
    private class getContentInDownloadAsynchTask extends AsyncTask<String, Void, Download> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Download doInBackground(String... param) {
            // Also updates the shared field, so a later cancel click acts on the freshly read
            // item.
            downloadingContent = MyApplication.getSqliteHelper().CheckIsContentDownloading();
            return downloadingContent;
        }

        @Override
        protected void onPostExecute(Download result) {
            super.onPostExecute(result);
            try {
                if (result == null) {
                    rlDownloadingItem.setVisibility(View.GONE);
                } else {
                    rlDownloadingItem.setVisibility(View.VISIBLE);
                    tvTitle.setText(downloadingContent.getTitle());
                    tvTypeAnyW.setText(downloadingContent.getCategory());
                    tvDownloding.setText(getString(R.string.downloading) + "...");
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.placeholder(R.mipmap.placeholder_watch).
                            error(R.mipmap.placeholder_watch).
                            transform(new RoundedCorners(10));
                    Glide.with(getActivity()).load(downloadingContent.getCoverImage()).apply(requestOptions).into(ivBannerDownload);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapter from the old RecyclerView and drops it so the next load builds a
        // new one for the new view.
        if (rvDownloadS.getAdapter() != null) {
            rvDownloadS.setAdapter(null);
            adapEp = null;
        }

        if (getActivity() != null) {
            getActivity().unregisterReceiver(broadcastReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen view under the fixed name "Download TV Shows" each time the fragment
        // resumes.
        MyApplication.getInstance().trackScreenView("Download TV Shows");
    }
}
