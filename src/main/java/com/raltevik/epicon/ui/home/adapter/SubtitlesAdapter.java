/*
 * Lists subtitle languages and highlights one. Each row's title stores its position as a tag and
 * sends clicks to the adapter. The adapter reports the position to the listener, records it as
 * selected, and rebinds every row so that only that row has the highlighted border.
 */
package com.raltevik.epicon.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.model.subtitle.Subtitle;

import java.util.List;

public class SubtitlesAdapter extends RecyclerView.Adapter<SubtitlesAdapter.SubtitleViewHolder> implements View.OnClickListener {

    private List<Subtitle> subtitles;
    /**
     * Index of the highlighted row. It keeps the constructor's value until a title is clicked.
     */
    private Integer selectedPosition = 0;
    private OnSubtitleSelectedListener listener;

    public SubtitlesAdapter(List<Subtitle> subtitles, int selectedPosition) {
        this.subtitles = subtitles;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public SubtitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subtitles, parent, false);
        return new SubtitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubtitleViewHolder holder, int position) {
        holder.titleView.setText(subtitles.get(position).getLang());

        // Both branches set a background, so a recycled holder never keeps an old highlight.
        if(selectedPosition == position)
            holder.rootLayout.setBackground(holder.titleView.getContext().getDrawable(R.drawable.bg_card_border_2));
        else
            holder.rootLayout.setBackground(holder.titleView.getContext().getDrawable(R.drawable.bg_card_border));

        holder.titleView.setOnClickListener(this);
        // Reset on every bind because holders are reused for other positions.
        holder.titleView.setTag(position);
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        switch (view.getId()) {
            case R.id.title:
                // The listener must be set before any click, since it is called here without a
                // null check. Example: with row 2 selected, a click on row 0 reports 0, and the
                // full refresh gives row 0 the selected border and row 2 the plain one.
                listener.onSubtitleSelected(position);
                selectedPosition = position;
                notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    public void setOnSubtitleSelectedListener(OnSubtitleSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnSubtitleSelectedListener {
        void onSubtitleSelected(int position);
    }

    @Override
    public int getItemCount() {
        return subtitles.size();
    }

    public class SubtitleViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private LinearLayout rootLayout;

        public SubtitleViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title);
            rootLayout = view.findViewById(R.id.llroot);
        }
    }
}
