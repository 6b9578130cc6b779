/*
 * RecyclerView adapter that shows one title per Download and reports row taps to a
 * DownloadItemCallback. It works on the list passed to its constructor, so updateDownloads refills
 * that same object and redraws everything. Each bind sets a click listener holding that row's item
 * and position.
 */
package com.raltevik.epicon.ui.downloads.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.download.Download;
import com.raltevik.epicon.ui.downloads.adapter.callbacks.DownloadItemCallback;

import java.util.List;

/**
 * Shows download titles. The list given to the constructor is held by reference and changed in
 * place.
 */
public final class DownloadFilesAdapter extends RecyclerView.Adapter<DownloadFilesAdapter.DownloadsViewHolder> {
   private final Activity activity;
   private DownloadItemCallback currentCallback;
   private List<Download> downloads;
   /**
    * May be null, in which case row taps do nothing.
    */
   private final DownloadItemCallback itemCallback;
   /**
    * Rewritten by every bind, so it tracks binding order, not a user choice.
    */
   private Download selectedDownload;

   public DownloadFilesAdapter(Activity activity, List<Download> downloads, DownloadItemCallback itemCallback) {

      this.activity = activity;
      this.downloads = downloads;
      this.itemCallback = itemCallback;
      if(itemCallback != null) {
         this.currentCallback = itemCallback;
      }

   }

   /**
    * Static, with the adapter passed in, so the bind lambda reaches itemCallback without keeping
    * its own copy.
    */
   private static final void handleItemClick(DownloadFilesAdapter adapter, Download download, int position, View view) {

      DownloadItemCallback callback = adapter.itemCallback;
      if(callback != null) {
         // A row click from this adapter always reports action 0.
         callback.onItemClick(0, download, position);
      }

   }

   @Override
   public int getItemCount() {

      // Reads the shared list each time, so a change made to it outside the adapter is counted
      // only once a notify call follows.
      return this.downloads.size();
   }

   public final void updateDownloads(List<Download> newDownloads) {

      // Clears and refills the same list object, so the caller's list changes too. Null input
      // leaves it empty.
      List<Download> current = this.downloads;
      if(current != null) {
         current.clear();
      }

      if(newDownloads != null) {
         // Read again rather than reused, although both reads hold the same list.
         current = this.downloads;
         if(current != null) {
            current.addAll(newDownloads);
         }
      }

      // Full refresh; no per-item change notifications are sent.
      this.notifyDataSetChanged();
   }

   @Override
   public void onBindViewHolder(DownloadFilesAdapter.DownloadsViewHolder holder, int position) {

      // Overwritten on every bind, so it holds the most recently bound row.
      this.selectedDownload = (Download)this.downloads.get(position);
      TextView titleView = holder.getTitleView();
      Download download = this.selectedDownload;
      String title;
      // A null element is shown with no title instead of failing.
      if(download != null) {
         title = download.getTitle();
      } else {
         title = null;
      }

      titleView.setText(title);
      // The listener keeps the item and position as they were at bind time.
      holder.itemView.setOnClickListener(view -> handleItemClick(this, download, position, view));
   }

   @Override
   public DownloadFilesAdapter.DownloadsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

      // attachToRoot is false because RecyclerView adds the row view itself.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download, parent, false);
      return this.new DownloadsViewHolder(view);
   }

   /**
    * Inner class, so each holder belongs to an adapter instance and is built with this.new.
    */
   public final class DownloadsViewHolder extends RecyclerView.ViewHolder {
      private final TextView titleView;
      private final ImageView posterView;

      public DownloadsViewHolder(View view) {

         super(view);
         // Looked up once per inflated row, so later binds reuse it without searching the view
         // tree again.
         this.titleView = (TextView)view.findViewById(R.id.tvFileName);
         this.posterView = (ImageView)view.findViewById(R.id.ivPoster);
      }

      public final TextView getTitleView() {
         return this.titleView;
      }
   }
}
