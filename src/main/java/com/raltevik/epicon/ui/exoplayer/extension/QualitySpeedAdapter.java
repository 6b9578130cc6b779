/*
 * RecyclerView adapter that lists the video heights of one media track group as selectable quality
 * rows. Each row binds from the format at its position. The first position is labelled Auto, and
 * the others show the height with a P suffix. A row click passes that Format to the
 * OnFormatSelectedListener and stores the position in AppPreferences under POSITION, which later
 * bindings read to place the tick.
 */
package com.raltevik.epicon.ui.exoplayer.extension;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.UnstableApi;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.data.local.AppPreferences;
import com.raltevik.epicon.utils.MyApplication;

import java.util.HashSet;
import java.util.Set;

@UnstableApi
public class QualitySpeedAdapter extends RecyclerView.Adapter<QualitySpeedAdapter.QualityViewHolder> {

    /**
     * Heights already bound; a later position with the same height is hidden. The set is only ever
     * added to, so it spans every bind of this adapter.
     */
    Set<Integer> shownHeights = new HashSet<>();
    private int selectedIndex;
    private TrackGroup trackGroup;
    private OnFormatSelectedListener listener;

    public QualitySpeedAdapter(TrackGroup trackGroup, OnFormatSelectedListener listener) {
        this.trackGroup = trackGroup;
        this.listener = listener;
    }

    /**
     * Marks the clicked row: notifies the listener first, then colours and ticks this holder and
     * persists i, so reopening the list ticks the same position.
     */
    private final void onOptionSelected(int i, QualityViewHolder holder, int imageRes, AppPreferences appPreferences, View view) {
        listener.onFormatSelected(trackGroup.getFormat(i));
        holder.titleView.setTextColor(MyApplication.Companion.getContext().getResources().getColor(R.color.black));
        selectedIndex = i;
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, imageRes, 0);
        appPreferences.putInt2("POSITION", i);
    }

    @Override
    public void onBindViewHolder(final QualityViewHolder holder, final int i) {
        // Only the first track of each height is shown; later duplicates are hidden
        if (!this.shownHeights.contains(new Integer(trackGroup.getFormat(i).height))) {
            // For heights 360, 720, 720 the rows read Auto, 720P and a hidden third row.
            this.shownHeights.add(new Integer(this.trackGroup.getFormat(i).height));
            AppPreferences appPreferences = new AppPreferences(MyApplication.getContext());
            holder.itemView.setOnClickListener(view -> onOptionSelected(i, holder, R.drawable.ic_tick, appPreferences, view));
            if (i == 0) {
                holder.titleView.setText((CharSequence) "Auto (Recommended)");
            } else {
                holder.titleView.setText((CharSequence) (trackGroup.getFormat(i).height + "P"));
            }
            // The stored POSITION defaults to 0, so when nothing has been saved the Auto row
            // carries the tick.
            if (appPreferences.getInt2("POSITION", 0) == i) {
                holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tick, 0);
            } else {
                holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        } else {
            holder.itemView.setVisibility(View.GONE);
        }
    }


    @Override
    public QualityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_quality_speed, parent, false);
        return new QualityViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Counts every format, including duplicate heights that onBindViewHolder hides.
        return trackGroup.length;
    }

    public interface OnFormatSelectedListener {
        boolean onFormatSelected(Format format);
    }

    public interface OnIndexSelectedListener {
        void onIndexSelected(int index);
    }

    class QualityViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView titleView;

        QualityViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.titleView = itemView.findViewById(R.id.tvTitle);
        }
    }

}
