/*
 * Binds a plain horizontal content row: the title and icon are hidden whenever content is
 * non-null, and for non-empty content a new ContentListAdapter2 on a horizontal
 * LinearLayoutManager is placed in the list with nested scrolling turned off.
 */
package com.raltevik.epicon.ui.home.viewHolder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.databinding.TrayCommonAnyBinding;
import com.raltevik.epicon.model.content.Content;
import com.raltevik.epicon.model.home.HomeListData;
import com.raltevik.epicon.ui.home.adapter.ContentListAdapter2;
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener;

import java.util.ArrayList;

import com.raltevik.epicon.utils.extensions.ViewUtils;

/**
 * Handles Home Content Tray.
 *
 */
public final class HorizontalListViewHolder3 extends RecyclerView.ViewHolder {
    private final TrayCommonAnyBinding binding;

    public HorizontalListViewHolder3(@NonNull TrayCommonAnyBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Binds data to a `ContentListAdapter2`, setting up the RecyclerView.
     */
    public final void bind(final HomeListData data, final int sectionId, final HomeItemClickListener adapterInteraction,
                           final boolean isWishListEnable, final String screenName) {
        final TrayCommonAnyBinding binding = this.binding;
        ArrayList<Content> content = data.getContent();
        if (content != null) {
            // Hidden before the empty check, so a tray with an empty list still shows no header.
            ViewUtils.makeGone(binding.titleText);
            ViewUtils.makeGone(binding.icon);
            if(!content.isEmpty()) {
                // A new adapter and layout manager on every bind; null or empty content leaves
                // whatever the recycled list showed before.
                ContentListAdapter2 adapter = new ContentListAdapter2(content, adapterInteraction,
                        sectionId, isWishListEnable, screenName);
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(),
                        RecyclerView.HORIZONTAL, false));
                binding.recyclerView.setAdapter(adapter);
                // With nested scrolling off, the horizontal row does not pass its scrolls on to
                // the enclosing home list.
                androidx.core.view.ViewCompat.setNestedScrollingEnabled(binding.recyclerView, false);
            }
        }
        binding.executePendingBindings();
    }
}
