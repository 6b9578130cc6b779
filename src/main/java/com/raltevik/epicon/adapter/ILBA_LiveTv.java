/*
 * Shows live TV entries as banner images in a RecyclerView and reports taps to a listener as the
 * tapped item's adapter position. Each banner is loaded with Glide from the best image size the
 * item offers. The adapter is itself the click listener for every row. Binding stores the position
 * in the row's tag, and onClick reads it back, ignores taps that come within one second of the
 * last accepted one, and passes the position to the OnItemClickI given to setOnClick. onClick
 * calls that listener directly, so setOnClick is expected to run before rows can be tapped.
 */
package com.raltevik.epicon.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.raltevik.epicon.R;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.getset.LiveTvImages;

import java.util.List;

public class ILBA_LiveTv extends RecyclerView.Adapter<ILBA_LiveTv.ViewHolder> implements View.OnClickListener{
    private List<ContentData> listAvatar;
    private Context context;
    /**
     * Elapsed-realtime time of the last accepted tap. It is shared by all rows, so the one-second
     * gap applies across the whole list, not per row.
     */
    private long mLastClickTime = 0;
    private OnItemClickI onItemClickI;

    public class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView ivLiveTv;
        private RelativeLayout rlLiveTv;

        public ViewHolder(View view){
            super(view);
            ivLiveTv = (ImageView)view.findViewById(R.id.ivLiveTv);
            rlLiveTv = (RelativeLayout)view.findViewById(R.id.rlLiveTv);
        }

    }

    public interface OnItemClickI {
        void onClick(int position);
    }

    public void setOnClick(OnItemClickI onItemClickI)
    {
        this.onItemClickI=onItemClickI;
    }

    public ILBA_LiveTv(Context context, List<ContentData> data){
        this.context = context;
        listAvatar = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_livetv, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ContentData obj = listAvatar.get(position);
        // Holders are recycled, so the previous item's image request, listener and tag are cleared
        // first. A row whose item or banner is null then stays blank and cannot be tapped.
        Glide.with(context).clear(holder.ivLiveTv);
        holder.rlLiveTv.setOnClickListener(null);
        holder.rlLiveTv.setTag(null);
        if(obj != null){
            if(obj.getLive_tv_banner()!=null){
                try {
                    // An empty string from getImage means no usable URL, so nothing is loaded and
                    // the image view stays cleared. Any exception here is only logged, and the row
                    // still becomes tappable below.
                    if(!getImage(obj.getLive_tv_banner()).equals("")){
                        Glide.with(context).load(getImage(obj.getLive_tv_banner())).into(holder.ivLiveTv);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                holder.rlLiveTv.setOnClickListener(this);
                // onClick reads this tag back to learn which item was tapped.
                holder.rlLiveTv.setTag(position);
            }
        }
    }
    /**
     * Returns the first URL that is neither null nor empty, checking original, then medium, then
     * large. For example, original "" and medium "m.jpg" gives "m.jpg". If all three are missing
     * it returns "", which the caller treats as no image.
     */
    private String getImage(LiveTvImages images){
        if(images.getOriginal()!=null  && !images.getOriginal().equals("")){
            return images.getOriginal();
        }else if(images.getMedium()!=null  && !images.getMedium().equals("")){
            return images.getMedium();
        }else if(images.getLarge()!=null  && !images.getLarge().equals("")){
            return images.getLarge();
        }else {
            return "";
        }
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        if(v.getId() == R.id.rlLiveTv){
            // Taps less than 1000 ms after the last accepted one are dropped. For example, with
            // the last tap at 5000 ms, a tap at 5800 returns here, while one at 6000 passes and
            // becomes the new reference time.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            onItemClickI.onClick(position);
        }
    }

    @Override
    public int getItemCount() {
        return listAvatar.size();
    }
}
