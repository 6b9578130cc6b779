/*
 * Binds a titled trailers section: when the list has content, the title is shown if present, the
 * icon is hidden, and a HomeContentAdapter with the source key "trailersNMore" is placed in a
 * vertical list with nested scrolling off.
 */
package com.raltevik.epicon.ui.home.viewHolder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.databinding.TrayCommonAnyBinding;
import com.raltevik.epicon.model.trailerNMore.TrailerNMoreList;
import com.raltevik.epicon.ui.home.adapter.HomeContentAdapter;
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener;
import com.raltevik.epicon.utils.extensions.AnyExtensionKt;

import com.raltevik.epicon.utils.extensions.ViewUtils;

/**
* Handles Trailer Content.
*/
public final class TrailerNMoreViewHolder extends RecyclerView.ViewHolder {

    private final TrayCommonAnyBinding binding;

    public TrailerNMoreViewHolder(@NonNull TrayCommonAnyBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Binds Trailer "More to Watch" Item.
     */
    public final void bind(final TrailerNMoreList trailerNMoreListData, final int listSize,
                           final float cardSize, final HomeItemClickListener homeItemClick) {
        final TrayCommonAnyBinding binding = this.binding;
        // Null and empty content are treated the same: only executePendingBindings runs, so a
        // recycled holder keeps its old list.
        boolean isContentEmpty = trailerNMoreListData.getContent() == null || trailerNMoreListData.getContent().isEmpty();
        if (!isContentEmpty) {
            String title = AnyExtensionKt.notNull(trailerNMoreListData.getTitle());
            // The title view is made visible only when a title exists; otherwise its visibility
            // stays as the layout or an earlier bind left it.
            if (title != null) {
                binding.titleText.setText(title);
                binding.titleText.setVisibility(android.view.View.VISIBLE);
            }
            ViewUtils.makeGone(binding.icon);
            // listSize and cardSize are passed through unchanged; the HORIZONTAL value is an
            // adapter argument, separate from the list's vertical layout manager set next.
            HomeContentAdapter trailerNMoreListAdapter = new HomeContentAdapter("trailersNMore", "", trailerNMoreListData.getContent(), homeItemClick, listSize, cardSize, RecyclerView.HORIZONTAL, "", false);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(), RecyclerView.VERTICAL, false));
            binding.recyclerView.setAdapter(trailerNMoreListAdapter);
            // Nested scrolling is off, so the inner list does not pass its scrolls to the
            // enclosing list.
            androidx.core.view.ViewCompat.setNestedScrollingEnabled(binding.recyclerView, false);
        }
        binding.executePendingBindings();
    }
}
