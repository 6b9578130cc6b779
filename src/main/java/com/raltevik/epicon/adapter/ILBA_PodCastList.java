/*
 * Shows podcast episodes with duration, title, a play or pause icon and a progress bar,
 * highlighting the one now playing. The host calls updateAdap with the playing item's content ID
 * and the JWPlayerView. The matching row then polls the player once a second on a shared Handler
 * to move its bar. Row taps go to the OnItemClickI given to setOnClick, the expand icon opens a
 * PopupMenuDailog, and destroyHandler stops the polling.
 */
package com.raltevik.epicon.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.others.PopupMenuDailog;
import com.raltevik.epicon.utils.StatMethods;
import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.core.PlayerState;

import java.util.List;

public class ILBA_PodCastList extends RecyclerView.Adapter<ILBA_PodCastList.ViewHolder> {
    private Activity activity;
    private List<ContentData> list;
    /**
     * Holds a content ID, not a row index; it is compared with each row's getiD.
     */
    private int selectPos = -1;
    private JWPlayerView jwPlayerView;
    private Handler handler = new Handler();
    private Runnable runnable;
    /**
     * Item of the row bound last; the click handlers read list.get(i) instead.
     */
    private ContentData contentData;
    private boolean isDetail;
    /**
     * Row count used in detail mode in place of the list size.
     */
    private int listCount;
    private OnItemClickI onItemClickI;

    public ILBA_PodCastList(Activity activity, List<ContentData> list, boolean isDetail, int listCount) {
        this.activity = activity;
        this.list = list;
        this.isDetail = isDetail;
        this.listCount = listCount;
    }

    public void setOnClick(OnItemClickI onItemClickI){
        this.onItemClickI = onItemClickI;
    }

    public interface OnItemClickI{
        void onClick(int pos);
    }

    /**
     * Rebinds every row so the previous playing row resets and the new one starts polling.
     */
    public void updateAdap(int pos, JWPlayerView jwPlayerView) {
        selectPos = pos;
        this.jwPlayerView = jwPlayerView;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(activity).inflate(R.layout.list_podcast, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ILBA_PodCastList.ViewHolder viewHolder, int i) {
        // With a null or empty list the row is left unbound.
        if (list != null && list.size() != 0) {
            contentData = list.get(i);
            viewHolder.tvDurationP.setText(StatMethods.calculateDuration(contentData.getDuration()));
            if (StatMethods.isKid(activity)) {
                viewHolder.vwSeprator.setBackgroundColor(ContextCompat.getColor(activity, R.color.bruise));
            }
            if (selectPos == contentData.getiD()) {
                viewHolder.ivPlayL.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.pause_podcast));
                viewHolder.tvTitleP.setTextColor(ContextCompat.getColor(activity, R.color.pale_gold));
                viewHolder.tvDurationP.setTextColor(ContextCompat.getColor(activity, R.color.pale_gold));
                // Progress is the play position scaled to 1000, e.g. position 30 of duration 120
                // gives 250; the runnable reposts itself every second even while the player is not
                // playing.
                runnable = () -> {
                    if (jwPlayerView != null && jwPlayerView.getState() == PlayerState.PLAYING) {
                        long currentPosition = (long) (jwPlayerView.getPosition() * 1000 / (double) jwPlayerView.getDuration());
                        viewHolder.prPodcast.setProgress((int) currentPosition);
                    }
                    handler.postDelayed(runnable, 1000);
                };
                // Paused shows the play icon and clears all handler posts. Any other state, a null
                // player included, clears earlier posts and starts polling after one second.
                if (jwPlayerView != null && jwPlayerView.getState() == PlayerState.PAUSED) {
                        viewHolder.ivPlayL.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.play_filled_podcast));
                        if (handler != null) {
                            handler.removeCallbacksAndMessages(null);
                        }
                    } else {
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                        handler.postDelayed(runnable, 1000);
                    }
                }
            } else {
                viewHolder.ivPlayL.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.play_filled_podcast));
                viewHolder.tvTitleP.setTextColor(ContextCompat.getColor(activity, R.color.white));
                viewHolder.tvDurationP.setTextColor(ContextCompat.getColor(activity, R.color.white));
                // Rows that are not playing reset the bar to zero so they show no leftover
                // progress.
                viewHolder.prPodcast.setProgress(0);
            }

            try {
                viewHolder.tvTitleP.setText(contentData.getTitle());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // mutate gives this bar its own drawable state, so changes to it do not show on other
            // bars sharing the same drawable.
            viewHolder.prPodcast.getProgressDrawable().mutate();

            // setOnClick must have been called before a tap, since the listener is invoked without
            // a null check.
            viewHolder.rlPodMain.setOnClickListener(v -> onItemClickI.onClick(i));

            viewHolder.ivExpandP.setOnClickListener(view -> {
                ContentData data = list.get(i);
                switch (view.getId()) {
                    case R.id.ivExpandP:
                        // The popup is built for the item at the bound index with the "listen"
                        // label and position 0.
                        PopupMenuDailog popupMenuDailog = new PopupMenuDailog(activity, view, "listen", data, 0, false, null);
                        break;
                }
            });
        }

    }

    public void destroyHandler() {
        if (handler != null) {
            if (runnable != null) {
                // Clears every callback on the shared handler, but only after some row has created
                // a runnable.
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // In detail mode listCount must not exceed the list size, since onBindViewHolder calls
        // list.get(i) for each row.
        if (isDetail) {
            return listCount;
        }
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only ever reused at the position it
        // was made for.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDurationP, tvTitleP;
        private ProgressBar prPodcast;
        private RelativeLayout rlPodcast, rlPodMain;
        private ImageView ivPlayL, ivExpandP;
        private View vwSeprator;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvDurationP = itemView.findViewById(R.id.tvDurationP);
            tvTitleP = itemView.findViewById(R.id.tvTitleP);
            prPodcast = itemView.findViewById(R.id.prPodcast);
            rlPodcast = itemView.findViewById(R.id.rlPodcast);
            rlPodMain = itemView.findViewById(R.id.rlPodMain);
            ivPlayL = itemView.findViewById(R.id.ivPlayL);
            ivExpandP = itemView.findViewById(R.id.ivExpandP);
            vwSeprator = itemView.findViewById(R.id.vwSeprator);
        }


    }
}
