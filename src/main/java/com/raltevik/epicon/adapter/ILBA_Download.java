/*
 * Lists downloaded items; each row shows a cover, title, duration, size, category and a countdown
 * to the end of a 15-day window that starts at the item's start date. Tapping a row checks that
 * window first. Past it, a renew dialog offers to delete the record or reset its date. Otherwise,
 * if the local file exists, the item is serialized to JSON and opened: podcasts as a fragment in
 * the host activity, everything else in DownloadScreen. Deletions go through the sqlite helper and
 * then onItemDeleteSuccess, or through the host's onItemDelete for the row icon; the adapter's own
 * list changes only through dataSetChange.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class ILBA_Download extends RecyclerView.Adapter<ILBA_Download.ViewHolder> implements VideoPlayerEvents.OnPlayListener{

    private Context context;
    private ArrayList<Download> downloadsList;
    /**
     * Overwritten with each row's item on every bind. The click handlers don't read it; they fetch
     * their item from downloadsList when clicked.
     */
    private Download downloadedContent;
    /**
     * Holds the same reference as callback whenever callback is non-null. The dialogs notify
     * through this field, while the row's popup icon uses callback directly.
     */
    private DownloadAdapterCallback downloadCallBack;
    private DownloadAdapterCallback callback;
    private String tvExpiry;
    private JWPlayerView mPlayerView;

    public ILBA_Download(Context context, ArrayList<Download> downloadsList, DownloadAdapterCallback callback) {
        this.context = context;
        this.downloadsList = downloadsList;
        this.callback = callback;

        if(callback != null){
            downloadCallBack = callback;
        }
    }

    /**
     * Swaps in the given list reference without copying it, then rebinds every row.
     */
    public void dataSetChange(ArrayList<Download> list) {
        this.downloadsList =list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private MyTextView tvToolTitle, tvFileDuration, tvFileSize,tvExpiry,tvTypeAnyW;
        private ImageView ivBannerDownload,ivPopupW,ivPopupWDelete;
        private RelativeLayout rlPopupWDelete;

        public ViewHolder(View view) {
            super(view);

            tvToolTitle = (MyTextView) view.findViewById(R.id.tvTitle);
            tvFileDuration = (MyTextView) view.findViewById(R.id.tvFileDuration);
            tvFileSize = (MyTextView) view.findViewById(R.id.tvFileSize);
            ivBannerDownload = (ImageView) view.findViewById(R.id.ivBannerDownload);
            ivPopupW = view.findViewById(R.id.ivPopupW);
            rlPopupWDelete = view.findViewById(R.id.rlPopupWDelete);
            tvTypeAnyW = view.findViewById(R.id.tvTypeAnyW);
            tvExpiry = view.findViewById(R.id.tvExpiry);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        downloadedContent = downloadsList.get(position);
        RequestOptions requestOptions = new RequestOptions();
        holder.tvToolTitle.setText(downloadedContent.getTitle());
        requestOptions.placeholder(R.mipmap.placeholder_watch)
                .error(R.mipmap.placeholder_watch).transform(new RoundedCorners(10));
        Glide.with(context).load(downloadedContent.getCoverImageDownloaded()).apply(requestOptions).into(holder.ivBannerDownload);
        // Each lambda captures the bind-time position and looks the item up in downloadsList only
        // when tapped.
        holder.itemView.setOnClickListener(view -> {
            fileExistOrNot(downloadsList.get(position));
        });
        holder.ivPopupW.setOnClickListener(view -> {
            // Hands deletion to the host with the content ID, row position and tapped view;
            // callback must be non-null by this point.
            callback.onItemDelete(downloadsList.get(position).getContentID(), position,view);
        });
        holder.rlPopupWDelete.setOnClickListener(view -> {
            showDeleteDialog(downloadsList.get(position));
        });
        holder.tvFileDuration.setText(downloadedContent.getFileDuration());
        // Writes either an "Expires ..." countdown or "Expired" into the row's expiry label.
        calcExpiry(downloadedContent,holder.tvExpiry);
        // Parses the size string as a float and formats it with getTotalSize. A null or
        // non-numeric size makes Float.parseFloat throw, and this bind does not catch it.
        holder.tvFileSize.setText(StatMethods.getTotalSize(myStringToInteger(downloadedContent.getFileSize())));
        holder.tvTypeAnyW.setText(downloadedContent.getCategory());
    }

    public void showDeleteDialog(Download downloadedContent) {

        if (context == null) {
            return;
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.myDialog);
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.exit_dialog_box, null);
        dialogBuilder.setView(dialogView);

        final ImageView ivExit=(ImageView)dialogView.findViewById(R.id.ivExit);
        LinearLayout adRoot=(LinearLayout)dialogView.findViewById(R.id.adRoot);
        TextView btnYes = (TextView) dialogView.findViewById(R.id.tvPositive);
        TextView btnNo = (TextView) dialogView.findViewById(R.id.tvNegative);
        final TextView loading = (TextView) dialogView.findViewById(R.id.tvUserText);

        // The kid theme swaps in a different dialog background.
        if(SharedPref.getBooleanPref(context, StatVariables.isKidTheme)) {
            adRoot.setBackgroundResource(R.drawable.rounded_eggplantpurple_bg);
        }
        loading.setText(context.getString(R.string.download_delete));

        final AlertDialog alertDialog = dialogBuilder.create();
        ivExit.setOnClickListener(v->{
            alertDialog.dismiss();
        });

        btnYes.setOnClickListener(view -> {
            // Removes the database row by content ID, then notifies the host so it can reload. The
            // adapter's own list is left unchanged here.
            MyApplication.getSqliteHelper().deleteContent(downloadedContent.getContentID());
            if (downloadCallBack != null) {
                downloadCallBack.onItemDeleteSuccess();
            }
            alertDialog.dismiss();
        });
        btnNo.setOnClickListener(view -> {
            alertDialog.dismiss();
        });
        alertDialog.setCancelable(true);
        alertDialog.show();
        // The window size is set after show(), once the dialog's window has been laid out. The
        // width comes from StatMethods.getWidth, and the height wraps the content.
        alertDialog.getWindow().setLayout(StatMethods.getWidth((Activity) context, 1.5), ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    public void showRenewDialog(Download downloadedContent) {

        if (context == null) {
            return;
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.myDialog);
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.renew_dialog_box, null);
        dialogBuilder.setView(dialogView);

        final ImageView ivExit=(ImageView)dialogView.findViewById(R.id.ivExit);
        TextView tvRenew = (TextView) dialogView.findViewById(R.id.tvPositive);
        TextView tvRemove = (TextView) dialogView.findViewById(R.id.tvNegative);

        // Hides the second option when the item is already renewed (the string "true", compared
        // exactly) or the user has no subscription. getRenewed must not return null here.
        if(downloadedContent.getRenewed().equals("true") || !StatMethods.isSubscription((Activity) context))
            tvRemove.setVisibility(View.GONE);

        final AlertDialog alertDialog = dialogBuilder.create();

        ivExit.setOnClickListener(v -> alertDialog.dismiss());

        tvRenew.setOnClickListener(v -> {

            // This button deletes the stored record and notifies the host, just as the delete
            // dialog does.
            MyApplication.getSqliteHelper().deleteContent(downloadedContent.getContentID());
            if (downloadCallBack != null) {
                downloadCallBack.onItemDeleteSuccess();
            }

            alertDialog.dismiss();
        });

        tvRemove.setOnClickListener(v -> {
            // This button stores the current date-time for the item through
            // renewDownloadedContentByID, then fires the same success callback so the host
            // refreshes.
            MyApplication.getSqliteHelper().renewDownloadedContentByID(downloadedContent.getContentID(),StatMethods.getCurrentDateTime());
            if (downloadCallBack != null) {
                downloadCallBack.onItemDeleteSuccess();
            }
            alertDialog.dismiss();
        });
        alertDialog.setCancelable(true);
        alertDialog.show();

    }

    /**
     * Uses Float.parseFloat, so decimals such as "12.5" are accepted. Non-numeric text throws
     * NumberFormatException, and null throws NullPointerException.
     */
    public static float myStringToInteger(String text) {
        return Float.parseFloat(text);
    }

    @Override
    public int getItemCount() {
        return downloadsList.size();
    }

    public void fileExistOrNot(Download downloadedContent) {
        // A negative result means more than 15 days have passed since the start date, so the item
        // offers renewal instead of playback.
        if(different(downloadedContent)<0){
            showRenewDialog(downloadedContent);
        }else{
            File fileCOD = new File(downloadedContent.getFilePath());
            if (fileCOD.exists()) {
                Gson gson = new Gson();
                // The whole Download is serialized with Gson and passed under the
                // "DownloadContent" key to the fragment or the activity.
                String myJson = gson.toJson(downloadedContent);
                if(downloadedContent.getCategory().equalsIgnoreCase("podcast")){
                    // Stops the audio player service before the podcast fragment is opened.
                    context.stopService(new Intent(context, AudioPlayerServiceJw.class));
                    Bundle arguments = new Bundle();
                    arguments.putString("DownloadContent", myJson);
                    // The fragment replaces the flMain container and is added to the back stack,
                    // so Back returns to this list. The context must be a FragmentActivity.
                    FragListenDownload tvShowFragment = new FragListenDownload();
                    tvShowFragment.setArguments(arguments);
                    ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.flMain, tvShowFragment).addToBackStack("FragListenDownload").commit();
                }else{
                    Intent intent = new Intent(context, DownloadScreen.class);
                    intent.putExtra("DownloadContent", myJson);
                    context.startActivity(intent);
                }
            }else {
                // A record whose file is no longer on disk only produces a short toast.
                StatMethods.showToastShort(context,context.getString(R.string.file_does_not_exist));
            }
        }
    }

    private void calcExpiry(Download downloadedContent, TextView tvExpiry){
        // The current time is formatted and parsed back with the same pattern, so both dates carry
        // whole seconds before they are subtracted.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");
        try {
            Calendar calendar = Calendar.getInstance();
            String currentDateTimeString = sdf.format(Calendar.getInstance().getTime());
            String dateStart=downloadedContent.getStartDate();
            // A missing or empty start date counts as now, which leaves the full 15 days.
            if (dateStart==null||dateStart.equals(""))dateStart=currentDateTimeString;

            Date d1 = null;
            Date d2 = null;

            d1 = sdf.parse(currentDateTimeString);
            d2 = sdf.parse(dateStart);

            //in milliseconds
            long diff = 1296000000-(d1.getTime() - d2.getTime());

            long diffDays = diff / (24 * 60 * 60 * 1000);
            long diffHours = diff % ((24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
            long diffMinutes = diff % (60 * 60 * 1000) / (60 * 1000);

            // Java's % keeps the sign of the dividend. Once diff is negative by anything other
            // than a whole minute, this remainder is negative, diffMinutes is forced to -1, and
            // the label reads Expired.
            if((diff% (60 * 1000) < 0)) diffMinutes=-1;

            if(diffMinutes<0){
                tvExpiry.setText("Expired");
                return;
            }

            // With four or more days left, the label shows the absolute date, start plus 15
            // calendar days. For example, a start 3 days ago leaves 12 days and shows that date.
            if(diffDays>=4){
                calendar.setTime(d2);
                calendar.add(Calendar.DATE,15);
                Date output=calendar.getTime();
                SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy");
                String formattedDate = sdf2.format(output);
                tvExpiry.setText("Expires on "+formattedDate);
            }else if(diffDays>=1){
                tvExpiry.setText("Expires in "+diffDays+" Days");
            }else if(diffHours==0){
                tvExpiry.setText("Expires in "+diffMinutes+" minutes ");
            }else{
                tvExpiry.setText("Expires in "+diffHours+" Hrs "+diffMinutes+" minutes ");
            }
        }catch (Exception e){
            // If the start date fails to parse, the label keeps whatever text it had before.
            e.printStackTrace();
        }
    }

    /**
     * Uses the same 15-day remaining-time formula as calcExpiry, without any formatting. If
     * parsing fails, including for a null start date, it returns 0, which fileExistOrNot treats as
     * not expired.
     */
    private long different(Download downloadedContent){
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");
        long diff=0;
        try {
            String currentDateTimeString = sdf.format(Calendar.getInstance().getTime());
            String dateStart=downloadedContent.getStartDate();

            Date d1 = null;
            Date d2 = null;

            d1 = sdf.parse(currentDateTimeString);
            d2 = sdf.parse(dateStart);

            //in milliseconds
            diff = 1296000000-(d1.getTime() - d2.getTime());

        }catch (Exception e){
            e.printStackTrace();
        }
        return diff;
    }

    /**
     * Required by OnPlayListener; play events are ignored.
     */
    @Override
    public void onPlay(PlayEvent playEvent) {

    }
}
