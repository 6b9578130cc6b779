/*
 * Lists downloaded items as rows showing title, cover, duration, size, category and a countdown to
 * a 15-day expiry measured from each item's start date. Tapping a row first checks that expiry
 * through different(): expired items get the renew dialog, otherwise the local file is checked and
 * the item, serialised with Gson, is opened either in FragListenDownload (podcasts) or in
 * DownloadScreen. The delete and renew dialogs change the SQLite record and then call the
 * callback's onItemDeleteSuccess so the owner can reload and pass a new list to dataSetChange. The
 * context must be a FragmentActivity, since dialogs and fragment transactions cast it.
 */
package com.raltevik.epicon.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.download.Download;
import com.raltevik.epicon.download.DownloadAdapterCallback;
import com.raltevik.epicon.download.DownloadScreen;
import com.raltevik.epicon.podcast.AudioPlayerServiceJw;
import com.raltevik.epicon.readdetail.FragListenDownload;
import com.raltevik.epicon.utils.MyTextView;
import com.raltevik.epicon.utils.SharedPref;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.google.gson.Gson;
import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.events.PlayEvent;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ILBA_Download_Podcast extends RecyclerView.Adapter<ILBA_Download_Podcast.ViewHolder> implements VideoPlayerEvents.OnPlayListener {

    private Context context;
    private ArrayList<Download> downloadsList;
    /**
     * Receives onItemDelete from the row's popup icon without a null check.
     */
    private DownloadAdapterCallback callback;
    /**
     * Refers to the same object as callback when one was given; the dialogs check it for null
     * before use.
     */
    private DownloadAdapterCallback downloadCallBack;
    private String tvExpiry;
    /**
     * Holds the item bound most recently, overwritten on every bind, so it only means something
     * inside onBindViewHolder.
     */
    private JWPlayerView mPlayerView;

    private Download downloadedContent;

    public ILBA_Download_Podcast(Context context, ArrayList<Download> downloadsList, DownloadAdapterCallback callback) {
        this.context = context;
        this.downloadsList = downloadsList;
        this.callback = callback;
        if (this.callback != null)
            this.downloadCallBack = callback;
    }

    /**
     * Replaces the list reference rather than copying it, then rebinds every row.
     */
    public void dataSetChange(ArrayList<Download> downloads) {
        downloadsList = downloads;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_download, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ILBA_Download_Podcast.ViewHolder holder, final int position) {
        downloadedContent = downloadsList.get(position);

        RequestOptions options = new RequestOptions();
        holder.tvToolTitle.setText(downloadedContent.getTitle());
        options.placeholder(R.mipmap.placeholder_watch).error(R.mipmap.placeholder_watch).
                transform(new RoundedCorners(10));

        Glide.with(context)
                .load(downloadedContent.getCoverImageDownloaded())
                .apply(options)
                .into(holder.ivBannerDownload);


        // The listeners look up downloadsList.get(position) when clicked, so they act on whatever
        // list dataSetChange last installed.
        holder.itemView.setOnClickListener(v -> fileExistOrNot(downloadsList.get(position)));

        holder.ivPopupW.setOnClickListener(view -> {
            callback.onItemDelete(downloadsList.get(position).getContentID(), position, view);
        });

        holder.rlPopupWDelete.setOnClickListener(view -> {
            showDeleteDialog(downloadsList.get(position));
        });

        holder.tvFileDuration.setText(downloadedContent.getFileDuration());
        // Writes the countdown text straight into the row's expiry view.
        calcExpiry(downloadedContent, holder.tvExpiry);

        // Parses the stored size string as a float, so a non-numeric size throws
        // NumberFormatException here and the bind stops.
        float fileSize = myStringToInteger(downloadedContent.getFileSize());
        holder.tvFileSize.setText(StatMethods.getTotalSize(fileSize));

        holder.tvTypeAnyW.setText(downloadedContent.getCategory());

    }

    public void showDeleteDialog(Download download) {
        if (context == null)
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.myDialog);
        // Casts context to Activity to inflate the layout, so an application context would throw
        // ClassCastException.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.exit_dialog_box, null);
        builder.setView(dialogView);

        ImageView ivExit = dialogView.findViewById(R.id.ivExit);
        LinearLayout adRoot = dialogView.findViewById(R.id.adRoot);

        TextView tvPositive = dialogView.findViewById(R.id.tvPositive);
        TextView tvNegative = dialogView.findViewById(R.id.tvNegative);
        TextView tvUserText = dialogView.findViewById(R.id.tvUserText);

        // The kid theme only swaps the dialog background; the text and buttons stay the same.
        if (SharedPref.getBooleanPref(context, StatVariables.isKidTheme))
            adRoot.setBackgroundResource(R.drawable.rounded_eggplantpurple_bg);

        tvUserText.setText(context.getString(R.string.download_delete));

        AlertDialog alertDialog = builder.create();

        ivExit.setOnClickListener(v -> alertDialog.dismiss());

        // Confirming removes the database record by content ID only, then notifies the owner to
        // refresh the list.
        tvPositive.setOnClickListener(v -> {
            MyApplication.getSqliteHelper().deleteContent(download.getContentID());
            if (downloadCallBack != null)
                downloadCallBack.onItemDeleteSuccess();
            alertDialog.dismiss();
        });

        tvNegative.setOnClickListener(v -> alertDialog.dismiss());

        alertDialog.setCancelable(true);
        alertDialog.show();
        // Set after show() so this width overrides the dialog's default sizing; the width comes
        // from StatMethods.getWidth with a factor of 1.5.
        alertDialog.getWindow().setLayout(StatMethods.getWidth((Activity) context, 1.5), WindowManager.LayoutParams.WRAP_CONTENT);    //Controlling width and height.
    }

    public void showRenewDialog(Download download) {
        if (context == null)
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.myDialog);
        LayoutInflater inflater = ((Activity)context).getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.renew_dialog_box, null);
        builder.setView(dialogView);

        ImageView ivExit = dialogView.findViewById(R.id.ivExit);

        TextView tvPositive = dialogView.findViewById(R.id.tvPositive);
        TextView tvNegative = dialogView.findViewById(R.id.tvNegative);

        // An item already renewed once can only be deleted: hiding the negative button removes the
        // renew option.
        if(download.getRenewed().equals("true")){
            tvNegative.setVisibility(View.GONE);
        }

        AlertDialog alertDialog = builder.create();

        ivExit.setOnClickListener(v -> alertDialog.dismiss());

        // Positive deletes the record, just like the delete dialog.
        tvPositive.setOnClickListener(v -> {
            MyApplication.getSqliteHelper().deleteContent(download.getContentID());
            if(downloadCallBack!=null)
                downloadCallBack.onItemDeleteSuccess();
            alertDialog.dismiss();
        });

        tvNegative.setOnClickListener(v -> {
            // Resets the item's start to the current time, which restarts the 15-day countdown
            // that calcExpiry and different() measure.
            MyApplication.getSqliteHelper().renewDownloadedContentByID(download.getContentID(), StatMethods.getCurrentDateTime());
            if(downloadCallBack!=null)
                downloadCallBack.onItemDeleteSuccess();
            alertDialog.dismiss();
        });

        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    /**
     * Despite the name, returns a float; Float.parseFloat throws on null or non-numeric text.
     */
    public static float myStringToInteger(String size) {
        return Float.parseFloat(size);
    }

    @Override
    public int getItemCount() {
        return downloadsList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private MyTextView tvToolTitle;
        private MyTextView tvFileDuration;
        private MyTextView tvFileSize;
        private MyTextView tvTypeAnyW;

        private ImageView ivBannerDownload;
        private ImageView ivPopupW;
        private ImageView ivPopupWDelete;
        private RelativeLayout rlPopupWDelete;
        private MyTextView tvExpiry;


        public ViewHolder(View itemView) {
            super(itemView);


            tvToolTitle = itemView.findViewById(R.id.tvTitle);
            tvFileDuration = itemView.findViewById(R.id.tvFileDuration);
            tvFileSize = itemView.findViewById(R.id.tvFileSize);

            ivBannerDownload = itemView.findViewById(R.id.ivBannerDownload);
            ivPopupW = itemView.findViewById(R.id.ivPopupW);
            rlPopupWDelete = itemView.findViewById(R.id.rlPopupWDelete);
            tvTypeAnyW = itemView.findViewById(R.id.tvTypeAnyW);
            tvExpiry = itemView.findViewById(R.id.tvExpiry);
        }
    }

    /**
     * Checks expiry before the file, so an expired item shows the renew dialog even when its file
     * is still on disk.
     */
    public void fileExistOrNot(Download download) {


        // If the start date can't be parsed, different() returns 0, which is not negative, so the
        // item is treated as still valid.
        if (different(download) < 0) {
            showRenewDialog(download);
            return;
        }

        String filePath = download.getFilePath();
        if (new File(filePath).exists()) {
            Gson gson = new Gson();
            String json = gson.toJson(download);
            // Podcasts stop the audio service before the fragment takes over, so the two players
            // don't overlap.
            if (download.getCategory().equalsIgnoreCase("podcast")) {
                context.stopService(new Intent(context, AudioPlayerServiceJw.class));
                // Both paths pass the same Gson JSON under the key "DownloadContent" for the
                // receiving screen to rebuild the item.
                Bundle bundle = new Bundle();
                bundle.putString("DownloadContent", json);
                FragListenDownload addFragment = new FragListenDownload();
                addFragment.setArguments(bundle);
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.flMain, addFragment).addToBackStack("FragListenDownload").commit();
            } else {
                Intent intent = new Intent(context, DownloadScreen.class);
                intent.putExtra("DownloadContent", json);
                context.startActivity(intent);
            }

        } else {
            StatMethods.showToastShort(context, context.getString(R.string.file_does_not_exist));
        }
    }

    @Override
    public void onPlay(PlayEvent playEvent) {

    }


    /**
     * Subtracts the time since the start date from 15 days and shows the rest. Example: started 13
     * days 5 hours ago leaves 1 day 19 hours, so elapsedDays is 1, hours 19, minutes 0, and the
     * text reads "Expires in 19 Hrs 0 minutes".
     */
    private void calcExpiry(Download item, TextView tvExpiry) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");
        try {
            Date endDate;
            Calendar calendar = Calendar.getInstance();
            // Formatting and reparsing "now" drops milliseconds so both dates share the pattern's
            // precision.
            String nowDate = simpleDateFormat.format(Calendar.getInstance().getTime());
            Date now, downloadDate;

            String startDate = item.getStartDate();
            // A missing or empty start date falls back to now, which shows the full 15 days.
            if (startDate != null && !startDate.equals(""))
                endDate = simpleDateFormat.parse(startDate);
            else
                endDate = simpleDateFormat.parse(nowDate);

            //milliseconds
            now = simpleDateFormat.parse(nowDate);
            downloadDate = endDate;
            // 1296000000 ms is 15 × 86,400,000 ms, the number of milliseconds in 15 days.
            long different = 1296000000L - (now.getTime() - downloadDate.getTime());  //15 days

            long elapsedDays = different / (24 * 60 * 60 * 1000);
            different = different % (24 * 60 * 60 * 1000);

            long elapsedHours = different / (60 * 60 * 1000);
            different = different % (60 * 60 * 1000);

            long elapsedMinutes = different / (60 * 1000);
            different = different % (60 * 1000);

            // Java's % keeps the sign of the dividend, so once the 15 days have passed a remainder
            // or the minute count turns negative and the row reads "Expired".
            if (different < 0 || elapsedMinutes < 0) {
                tvExpiry.setText("Expired");
                return;
            }

            // With 4 or more days left, shows the calendar date 15 days after the start instead of
            // a count.
            if (elapsedDays >= 4) {
                calendar.setTime(endDate);
                calendar.add(Calendar.DAY_OF_MONTH, 15);
                Date tempDate = calendar.getTime();
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                String finalDate = sdf.format(tempDate);
                tvExpiry.setText("Expires on " + finalDate);
            } else if (elapsedDays > 1)
                tvExpiry.setText("Expires in " + elapsedDays + " Days");
            else if (elapsedHours == 0) {
                tvExpiry.setText("Expires in " + elapsedMinutes + " minutes ");
            } else
                tvExpiry.setText("Expires in " + elapsedHours + " Hrs " + elapsedMinutes + " minutes ");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the milliseconds left of the 15-day period, negative once it has passed; the same
     * arithmetic as calcExpiry, but without a fallback.
     */
    private long different(Download item) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");
        String nowDate = simpleDateFormat.format(Calendar.getInstance().getTime());
        String startDate = "";

        try {
            //milliseconds
            startDate = item.getStartDate();
            Date now = simpleDateFormat.parse(nowDate);
            Date downloadDate = simpleDateFormat.parse(startDate);
            return (1296000000L - (now.getTime() - downloadDate.getTime()));  //15 days
        } catch (Exception e) {
            // A null or unparseable start date ends up here, and the method returns 0.
            e.printStackTrace();
        }

        return 0;
    }
}
