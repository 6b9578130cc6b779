/*
 * Binds a list of avatar image addresses to grid or list cells, loading each into its image view
 * with Glide. Each cell's container holds its position as a tag, and a tap on it passes that
 * position to the registered OnItemClickI.
 */
package com.raltevik.epicon.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.raltevik.epicon.R;

import java.util.List;

public class ILBA_Avatar extends RecyclerView.Adapter<ILBA_Avatar.ViewHolder> implements View.OnClickListener {

    private Context context;
    private Bitmap bitmap;
    private List<String> listAvatar;
    private OnItemClickI onItemClickI;

    /**
     * Must be called before any avatar is tapped, because onClick calls the listener without
     * checking it.
     */
    public void setOnItemClickI(OnItemClickI onItemClickI) {
        this.onItemClickI = onItemClickI;
    }

    public ILBA_Avatar(Context context, List<String> listAvatar) {
        this.context = context;
        this.listAvatar = listAvatar;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_avatar, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(context).load(listAvatar.get(position)).into(holder.ivAvatarP);
        // One adapter instance serves as the listener for every cell; the tag set next tells the
        // cells apart.
        holder.rlAvatarP.setOnClickListener(this);
        holder.rlAvatarP.setTag(position);
    }

    @Override
    public void onClick(View v) {
        // The tag is the bind position, so it goes stale if the list changes without the cells
        // being rebound.
        int position = (int) v.getTag();
        if (v.getId() == R.id.rlAvatarP) {
            onItemClickI.onClick(position);
        }
    }

    @Override
    public int getItemCount() {
        return listAvatar.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivAvatarP;
        private RelativeLayout rlAvatarP;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivAvatarP = itemView.findViewById(R.id.ivAvatarP);
            rlAvatarP = itemView.findViewById(R.id.rlAvatarP);
        }
    }

    /**
     * Reports the index of the tapped avatar within listAvatar.
     */
    public interface OnItemClickI {
        void onClick(int i);
    }
}
