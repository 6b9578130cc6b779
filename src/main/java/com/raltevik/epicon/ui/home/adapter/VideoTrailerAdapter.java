/*
 * Binds each Content item to a card showing its title and banner image, sized from a width passed
 * in at construction. Every holder gets the same click listener on each bind. Each holder tags its
 * root view with itself, so code that has only the item view can reach the holder and, through its
 * getters, the banner, volume control, explore text and progress bar.
 */
package com.raltevik.epicon.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.model.content.BannerImage;
import com.raltevik.epicon.model.content.Content;
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener;
import com.raltevik.epicon.utils.constant.ConstantFunctions;
import com.raltevik.epicon.utils.extensions.AnyExtensionKt;
import com.raltevik.epicon.utils.extensions.ContextExtensionKt;

import java.util.ArrayList;

import kotlin.math.MathKt;

public final class VideoTrailerAdapter extends RecyclerView.Adapter<VideoTrailerAdapter.VideoTrailerViewHolder> {
   private final ArrayList<Content> videos;
   private final HomeItemClickListener listener;
   /**
    * Fixed at construction, so card sizes do not follow later changes to the parent's width.
    */
   private final int parentWidth;
   
   public VideoTrailerAdapter(ArrayList<Content> videos, HomeItemClickListener listener, int parentWidth) {

      this.videos = videos;
      this.listener = listener;
      this.parentWidth = parentWidth;
   }
   
   @Override
   public void onBindViewHolder(VideoTrailerViewHolder holder, int position) {

      holder.bind(videos.get(position), this.parentWidth);
      // Reassigned on every bind, so recycled holders always carry this adapter's listener.
      holder.setListener(listener);
   }
   
   @Override
   public VideoTrailerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_trailer, parent, false);
      return new VideoTrailerViewHolder(view);
   }
   
   @Override
   public int getItemCount() {

      return this.videos.size();
   }

   /**
    * Looks up the card's views once per inflated layout and exposes them through getters to code
    * outside the adapter.
    */
   public static final class VideoTrailerViewHolder extends RecyclerView.ViewHolder {
      private View rootView;
      private ConstraintLayout containerLayout;
      private TextView titleView;
      private TextView exploreView;
      private ImageView bannerImage;
      private ImageView volumeControl;
      private HomeItemClickListener listener;
      private ProgressBar progressBar;
      
      public VideoTrailerViewHolder(View view) {

         super(view);
         this.rootView = view;
         this.containerLayout = (ConstraintLayout)this.itemView.findViewById(R.id.cl_container);
         this.titleView = (TextView)this.itemView.findViewById(R.id.tv_title);
         this.exploreView = (TextView)this.itemView.findViewById(R.id.tv_explore);
         this.bannerImage = (ImageView)this.itemView.findViewById(R.id.ivBannerImage);
         this.volumeControl = (ImageView)this.itemView.findViewById(R.id.volume_control);
         this.progressBar = (ProgressBar)this.itemView.findViewById(R.id.progressBar);
      }
      
      public final void bind(Content content, int parentWidth) {

         // Lets code holding the item view get this holder back through getTag.
         this.rootView.setTag(this);
         // Tablets fit more cards across. For a parentWidth of 1080, a tablet card is round(1080 /
         // 2.25) = 480 and a phone card is round(1080 / 1.5) = 720.
         if (ConstantFunctions.INSTANCE.isTablet(this.containerLayout.getContext())) {
            this.containerLayout.getLayoutParams().width = MathKt.roundToInt(parentWidth / 2.25);
         } else {
            this.containerLayout.getLayoutParams().width = MathKt.roundToInt(parentWidth / 1.5);
         }

         this.titleView.setText(content.getTitle());
         BannerImage bannerImageData = content.getBanner_image();
         // The banner's original URL, or null when there is no banner, passed through notNull
         // before the null check below.
         String imageUrl = AnyExtensionKt.notNull(bannerImageData != null ? bannerImageData.getOriginal() : null);
         if (imageUrl != null) {
            // Returns after loading, so the placeholder-only branch below does not replace the
            // image.
            ContextExtensionKt.loadImage(this.bannerImage, imageUrl, R.drawable.placeholder_special);

            return;
         }
         
         // Reached only without a URL, so a recycled holder does not keep the previous item's
         // image.
         this.bannerImage.setImageResource(R.drawable.placeholder_special);
      }

      public final ImageView getBannerImage() {
         return this.bannerImage;
      }

      public final TextView getExploreView() {
         return this.exploreView;
      }

      public final HomeItemClickListener getListener() {
         return this.listener;
      }

      public final ImageView getVolumeControl() {
         return this.volumeControl;
      }

      public final void setListener(HomeItemClickListener listener) {
         this.listener = listener;
      }

      public final ProgressBar getProgressBar() {
         return this.progressBar;
      }
   }
}
